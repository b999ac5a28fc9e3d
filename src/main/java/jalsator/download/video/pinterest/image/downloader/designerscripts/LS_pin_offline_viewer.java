/*
 * Applies uniform scaling only: the scale rate is set to 0.3, then scaleAll adjusts every view in
 * the map, and no view gets individual positioning afterwards.
 */
package jalsator.download.video.pinterest.image.downloader.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_pin_offline_viewer {

    public static void LS_general(BA ba, View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, Map DesignerScaleRates, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> AllViewsMap ,int Width, int Height, float Scale) throws Exception{
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(AllViewsMap);
    }
}
