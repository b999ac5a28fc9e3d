/*
 * Runs the app's main activity under Robolectric and checks its views: the bottom navigation bar
 * and the buttons that switch between its two tabs, the props that the home page's custom views
 * take from the designer, and the places that the designer scripts give views in each layout. Each
 * test starts main through Host and then reads main.mostCurrent's fields, which hold the views of
 * whichever layout was loaded last. The load helper adds a new panel of a chosen size to main's
 * screen, so each layout's script sees known parent dimensions. The field helper reads private
 * view state by walking up the class chain.
 */
package jalsator.download.video.pinterest.image.downloader;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.google.android.material.textfield.TextInputLayout;
import com.moos.navigation.BottomBarLayout;
import com.moos.navigation.BottomTabView;

import java.lang.reflect.Field;

import coffeview.LoadingCoffeeView;
import materialprocess.HorizontalProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /** Loads a designer layout with main's BA into a panel of the given size on main's screen. */
    private static ViewGroup load(String layout, int w, int h) throws Exception {
        PanelWrapper p = new PanelWrapper();
        p.Initialize(main.mostCurrent.activityBA, "");
        // The panel is added with explicit layout params before its layout loads, so the loader
        // reads its size as exactly w by h; without them it would fall back to the measured size
        // or the display size.
        main.mostCurrent.layout.addView(p.getObject(), w, h);
        p.LoadLayout(layout, main.mostCurrent.activityBA);
        return p.getObject();
    }

    /** A view's own field (the edit text's hint is TextView's mHint: TextInputEditText.getHint gives the layout's). */
    private static Object field(Object o, String name) throws Exception {
        // If no class in the chain declares the name, c becomes null after Object, and the next
        // getDeclaredField call throws NullPointerException, which fails the test.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // Needed because these fields are private; without it, get throws
                // IllegalAccessException.
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                continue;
            }
        }
    }

    @Test
    public void navigationBarSwitchesBetweenHomeAndGallery() throws Exception {
        Host.startMain();
        main m = main.mostCurrent;
        BottomBarLayout bar = (BottomBarLayout) m._nav._bottombarlayout.getObject();
        assertEquals(2, bar.getChildCount());
        assertEquals("Home", ((BottomTabView) bar.getChildAt(0)).getTabTextView().getText().toString());
        assertEquals("Gallery", ((BottomTabView) bar.getChildAt(1)).getTabTextView().getText().toString());
        // The Gallery tab loads the layout that holds _imgemty, so the wait below passes only once
        // that layout is bound.
        bar.getChildAt(1).performClick();
        Host.idleUntil(() -> m._imgemty != null);
        assertEquals(1, m._nav._getcurrenttab());
        Button back = (Button) m._btn_gotoconvert._nativebutton.getObject();
        assertEquals(R.id.buttontonal, back.getId());
        // Cleared so that the wait below passes only after the home layout is loaded again; the
        // field already held the home page's field from startup.
        m._edt_url = null;
        back.performClick();
        Host.idleUntil(() -> m._edt_url != null);
        assertEquals(0, m._nav._getcurrenttab());
    }

    @Test
    public void homePageCustomViewsTakeTheirDesignerProps() throws Exception {
        Host.startMain();
        main m = main.mostCurrent;
        material_button b = m._btn_download;
        Button nb = (Button) b._nativebutton.getObject();
        assertEquals(R.id.buttonmain, nb.getId());
        assertEquals("Download", nb.getText().toString());
        assertEquals(R.id.buttontonal, ((View) m._btn_howtouse._nativebutton.getObject()).getId());
        b._settext("Go");
        b._setenabled(false);
        b._setvisible(false);
        assertEquals("Go", b._gettext());
        // Disabling through the wrapper must reach the native button too, so both are checked.
        assertFalse(b._getenabled() || nb.isEnabled());
        assertFalse(b._getvisible());

        EditText et = (EditText) m._edt_url._textinputedittext.getObject();
        assertEquals("Please enter Pinterest url here to download...", field(et, "mHint"));
        // The designer's 16 sp text size, converted to pixels with the test display's metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, m.getResources().getDisplayMetrics()),
                et.getTextSize(), 0.01);
        ClipboardManager cm = (ClipboardManager) m.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("l", "https://pin.it/abc"));
        ((TextInputLayout) m._edt_url._textinputlayout.getObject())
                .findViewById(com.google.android.material.R.id.text_input_start_icon).performClick();
        // The paste goes through queued work, so the test lets the looper run until the clipboard
        // text shows in the field.
        Host.idleUntil(() -> m._edt_url._gettext().equals("https://pin.it/abc"));

        HorizontalProgressView pv = (HorizontalProgressView) m._progress._material_processview.getObject();
        assertEquals(0f, field(pv, "startProgress"));
        assertEquals(100f, field(pv, "endProgress"));
        assertEquals(-30208, field(pv, "startColor"));
        assertEquals(-1703901, field(pv, "endColor"));
        m._progress._setpercent(40);
        assertEquals(40f, pv.getProgress(), 0);

        // The splash layout is loaded only to check that its coffee view starts animating once it
        // is created.
        load("pin_splashing", 600, 800);
        assertTrue(((LoadingCoffeeView) m._coffe_view1._loadingcoffeeview.getObject()).isRunning());
    }

    @Test
    public void designerScriptsPlaceTheLayoutsViews() throws Exception {
        Host.startMain();
        main m = main.mostCurrent;
        // The number of pixels in 5 dip, truncated to an int as the script's values are.
        int s5 = (int) (5 * Common.Density);
        load("pin_splashing", 600, 800);
        // The centre x is 300, which is half of the 600-pixel panel, so the logo is centred
        // horizontally.
        assertEquals(300, m._img_logoapp.getLeft() + m._img_logoapp.getWidth() / 2);
        ViewWrapper<?> cup = m._coffe_view1._getbase();
        assertEquals(300, cup.getLeft() + cup.getWidth() / 2);

        load("layout_itemstory", 300, 400);
        assertEquals(300, m._pnl_itemstory.getWidth());
        // The height is 300 although the panel is 400 high: the script sizes the item from the
        // panel's width, which makes it square.
        assertEquals(300, m._pnl_itemstory.getHeight());
        assertEquals(s5, m._story_image.getLeft());
        assertEquals(s5, m._story_image.getTop());
        assertEquals(300 - 2 * s5, m._story_image.getWidth());
        assertEquals(300 - 2 * s5, m._story_image.getHeight());

        load("pin_frm_two", 600, 800);
        ViewWrapper<?> img = m._imgemty, btn = m._btn_gotoconvert._getbase();
        // The 128 dip size grows by the auto-scale factor for a 600 by 800 panel. At density 1 the
        // factor is 1 + 0.3 * (1400 / 750 - 1), which is about 1.26, so the width is 128 * 1.26 =
        // 161.28, truncated to 161.
        assertEquals((int) ((int) (128 * Common.Density) * (1 + 0.3 * (1400 / (750 * Common.Density) - 1))), img.getWidth());
        assertEquals(img.getWidth(), img.getHeight());
        assertEquals(300, img.getLeft() + img.getWidth() / 2);
        // The button's top sits 50 dip below the image's bottom edge.
        assertEquals((int) (img.getTop() + img.getHeight() + 50 * Common.Density), btn.getTop());
        assertEquals(300, btn.getLeft() + btn.getWidth() / 2);

        // Each row holds a layout name and then the main fields that must sit directly in that
        // layout's panel.
        String[][] others = {{"pin_frm_mainload", "pnl_content", "nav"},
                {"pin_frm_one", "edt_url", "btn_download", "btn_howtouse", "progress"},
                {"pin_frm_howtouse", "lbl_howtouse"}, {"pin_itemstories", "scv_stories"}};
        for (String[] l : others) {
            ViewGroup p = load(l[0], 600, 800);
            for (int i = 1; i < l.length; i++) {
                Object v = main.class.getField("_" + l[i]).get(m);
                // Custom view fields hold the class instance rather than a wrapper, so its base
                // panel's wrapper is fetched through _getbase.
                if (!(v instanceof AbsObjectWrapper)) v = v.getClass().getMethod("_getbase").invoke(v);
                // The parent must be the loaded panel itself, so each named view is a top-level
                // view of its layout; l[i] names the failing view in the assertion message.
                assertSame(l[i], p, ((View) ((AbsObjectWrapper<?>) v).getObject()).getParent());
            }
        }
    }
}
