/*
 * Sets the scale rate to 0.3 and centres img_logoapp and coffe_view1 horizontally within the
 * layout width, leaving their sizes and vertical positions unchanged.
 */
package jalsator.download.video.pinterest.image.downloader.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_pin_splashing {

    public static void LS_general(BA ba, View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, Map DesignerScaleRates, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> AllViewsMap ,int Width, int Height, float Scale) throws Exception{
        LayoutBuilder.setScaleRate(0.3d);

        int ww=Width;

        // Both views use the same centring formula: Width 720 and a view 200 wide give left 360 -
        // 100 = 260.
        AllViewsMap.get("img_logoapp").vw.setLeft((int)((1d * ww) / 2d - AllViewsMap.get("img_logoapp").vw.getWidth() / 2 ));

        AllViewsMap.get("coffe_view1").vw.setLeft((int)((0.5 * ww) - AllViewsMap.get("coffe_view1").vw.getWidth() / 2 ));

    }
}
