/*
 * Drives the main activity the way a user would: startup, pasting and downloading a link, the
 * how-to sheet, gallery item actions and the back key. Host.startMain builds main and its starter
 * service and waits for the Home page. From then on the tests click views and wait with
 * Host.idleUntil, reading state through main.mostCurrent. Download tests use a local HTTP server
 * on a free port so no real network is touched.
 */
package jalsator.download.video.pinterest.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import anywheresoftware.b4a.keywords.Common;

import com.sun.net.httpserver.HttpServer;
import com.zhl.cbdialog.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private static main m() {
        return main.mostCurrent;
    }

    /**
     * Posted work such as event handlers runs only when the looper idles, so the click is followed
     * by an idle.
     */
    private static void click(Object view) throws Exception {
        ((View) view).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsSplashThenHomePage() throws Exception {
        Host.startMain();
        assertTrue(m()._img_logoapp.IsInitialized());
        assertTrue(starter._loc._getlanguage().length() > 0);
        assertEquals("Download", m()._btn_download._gettext());
        assertEquals(0, m()._nav._getcurrenttab());
        // Confirms frm_geturlpinterest is declared as an activity that an intent can resolve to.
        assertTrue(new Intent(m(), frm_geturlpinterest.class).resolveActivityInfo(m().getPackageManager(), 0) != null);
    }

    @Test
    public void pastedLinkIsDownloadedAndListedInGallery() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // Every path is answered with the same 3 bytes, and the length check at the end
            // compares against that.
            x.sendResponseHeaders(200, 3);
            x.getResponseBody().write(new byte[] {1, 2, 3});
            x.close();
        });
        server.start();
        try {
            Host.startMain();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pinterest.a.jpg";
            ClipboardManager cb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            // The link is surrounded by other text, so pasting must pick the URL out of the
            // clipboard text.
            cb.setPrimaryClip(ClipData.newPlainText("", "see " + url));
            // The start icon of the URL field is the paste action; it fills _edt_url
            // asynchronously.
            click(m().findViewById(com.google.android.material.R.id.text_input_start_icon));
            Host.idleUntil(() -> m()._edt_url._gettext().length() > 0);
            click(m()._btn_download._nativebutton.getObject());
            // The flag is already set when the click returns, before any bytes arrive.
            assertTrue(starter._is_downloading);
            Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
            assertFalse(starter._is_downloading);
            assertEquals(100f, ((materialprocess.HorizontalProgressView) m()._progress._material_processview.getObject()).getProgress(), 0.01);
            // The saved file is named after the last URL path segment and holds exactly the 3
            // served bytes.
            assertEquals(3, new File(Common.File.getDirInternal(), "pinterest.a.jpg").length());
            m()._nav._setcurrenttab(1);
            // Tab 1 is the gallery; _pnl_itemstory is assigned once an item is built, and its tag
            // is the file name.
            Host.idleUntil(() -> m()._pnl_itemstory != null);
            assertEquals("pinterest.a.jpg", m()._pnl_itemstory.getTag());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noValidLinkShowsError() throws Exception {
        Host.startMain();
        // Not recognized as a pin link, so an error dialog appears and no download starts.
        m()._edt_url._settext("https://example.com/x.jpg");
        click(m()._btn_download._nativebutton.getObject());
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertFalse(starter._is_downloading);
    }

    @Test
    public void howToUseOpensBottomSheet() throws Exception {
        Host.startMain();
        click(m()._btn_howtouse._nativebutton.getObject());
        // The how-to text appears in a fragment tagged "howtouse".
        Host.idleUntil(() -> m().getSupportFragmentManager().findFragmentByTag("howtouse") != null);
        assertTrue(m()._lbl_howtouse.getText().startsWith("1. Open Pinterest app"));
    }

    @Test
    public void galleryItemOpensSharesAndDeletes() throws Exception {
        Host.startMain();
        Files.write(new File(Common.File.getDirInternal(), "pic.png").toPath(), new byte[] {9});
        m()._nav._setcurrenttab(1);
        Host.idleUntil(() -> m()._pnl_itemstory != null);
        click(m()._pnl_itemstory.getObject());
        // Robolectric only records the start request, so the viewer activity is built from that
        // intent on the next line.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(pin_vieweroffline.class.getName(), viewer.getComponent().getClassName());
        Robolectric.buildActivity(pin_vieweroffline.class, viewer).setup();
        Host.idleUntil(() -> pin_vieweroffline.mostCurrent._btn_open != null);
        click(pin_vieweroffline.mostCurrent._btn_open._nativebutton.getObject());
        Host.idleUntil(() -> Intent.ACTION_VIEW.equals(action()));

        ((View) m()._pnl_itemstory.getObject()).performLongClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Host.idleUntil(() -> Intent.ACTION_SEND.equals(action()));

        ((View) m()._pnl_itemstory.getObject()).performLongClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The negative button is delete, which opens a second confirmation dialog.
        Button delete = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
        click(delete);
        // The wait ends when the latest dialog's negative button is a different object, meaning
        // the confirmation dialog has replaced the first one.
        Host.idleUntil(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE) != delete);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // _imgemty is set when the gallery shows its empty state, after the only item is deleted.
        Host.idleUntil(() -> m()._imgemty != null);
        assertFalse(new File(Common.File.getDirInternal(), "pic.png").exists());
    }

    @Test
    public void backKeyAsksToPressAgain() throws Exception {
        Host.startMain();
        m().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Please press Back button again to exit app!", ShadowToast.getTextOfLatestToast());
    }

    private static String action() {
        // getNextStartedActivity consumes the request, so each call sees a started activity at
        // most once. It returns null until the next one arrives, which is why the callers poll.
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return in == null ? null : in.getAction();
    }
}
