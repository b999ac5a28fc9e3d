/*
 * Scales all views, turns the imgemty image into a horizontally centred square, and places
 * btn_gotoconvert centred below it with a gap of 50*Scale.
 */
package jalsator.download.video.pinterest.image.downloader.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_pin_frm_two {

    public static void LS_general(BA ba, View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, Map DesignerScaleRates, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> AllViewsMap ,int Width, int Height, float Scale) throws Exception{
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(AllViewsMap);

        AllViewsMap.get("imgemty").vw.setHeight(AllViewsMap.get("imgemty").vw.getWidth());
        // Width / 2 on the view is integer division, so Width 720 and an image width of 301 give
        // left 360 - 150 = 210.
        AllViewsMap.get("imgemty").vw.setLeft((int)( 0.5 * Width - AllViewsMap.get("imgemty").vw.getWidth() / 2 ));

        // This reads the height set above, so imgemty must be sized before the button is placed.
        AllViewsMap.get("btn_gotoconvert").vw.setTop((int)( AllViewsMap.get("imgemty").vw.getTop() + AllViewsMap.get("imgemty").vw.getHeight() + (50d) * Scale));
        AllViewsMap.get("btn_gotoconvert").vw.setLeft((int)( 0.5 * Width - AllViewsMap.get("btn_gotoconvert").vw.getWidth() / 2 ));
    }
}
