/*
 * Scales all views, makes the item panel a square as wide as the layout, then fits a square image
 * inside it with an equal margin on every side.
 */
package jalsator.download.video.pinterest.image.downloader.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_layout_itemstory {

    public static void LS_general(BA ba, View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, Map DesignerScaleRates, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> AllViewsMap ,int Width, int Height, float Scale) throws Exception{
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(AllViewsMap);

        int ww=Width;

        AllViewsMap.get("pnl_itemstory").vw.setWidth(1 * ww);
        AllViewsMap.get("pnl_itemstory").vw.setHeight(AllViewsMap.get("pnl_itemstory").vw.getWidth());

        // The margin is 5*Scale per side: with Width 400 and Scale 2 the image is 380 square at
        // left 10, top 10, and its height is read only after its width is set.
        AllViewsMap.get("story_image").vw.setWidth((int)(AllViewsMap.get("pnl_itemstory").vw.getWidth() -  10d * Scale));
        AllViewsMap.get("story_image").vw.setLeft((int)((5d)*Scale));
        AllViewsMap.get("story_image").vw.setHeight(AllViewsMap.get("story_image").vw.getWidth());
        AllViewsMap.get("story_image").vw.setTop((int)((5d)*Scale));

    }
}
