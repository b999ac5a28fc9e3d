/*
 * Robolectric tests that start main and drive its dialog, bottom-sheet and file helpers, checking
 * the events they raise through main's activity BA. fired registers a one-shot waiter and then
 * idles until it has run, so events raised later on the looper are still caught. shown, find and
 * hasText take the latest dialog and search its view tree depth-first. Button codes, the text of
 * dialogs, fragment pages and provider intents are all checked.
 */
package jalsator.download.video.pinterest.image.downloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zhl.cbdialog.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    interface Act {
        void run() throws Exception;
    }

    /** Runs the action and waits until main's BA raises the event; gives its arguments. */
    private static Object[] fired(String event, Act action) throws Exception {
        Object[][] got = {null};
        // The waiter is added before the action so an event raised during the action itself is not
        // missed; the array cell lets the inner class hand back the arguments.
        BA.addWaiter(main.mostCurrent.activityBA, event, null, new BA.ResumableSub() {
            public void resume(BA ba, Object[] r) {
                got[0] = r;
            }
        });
        action.run();
        Host.idleUntil(() -> got[0] != null);
        return got[0];
    }

    /**
     * Fails if the most recent dialog has already been dismissed.
     */
    private static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * Depth-first preorder walk that returns the first match, or null if no view matches.
     */
    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), p);
            if (r != null) return r;
        }
        return null;
    }

    private static View find(Dialog d, Predicate<View> p) {
        return find(d.getWindow().getDecorView(), p);
    }

    private static boolean hasText(Dialog d, String s) {
        return find(d, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(s)) != null;
    }

    /**
     * Returns the event's first argument, the code the dialog raised for that button.
     */
    private static Object press(String event, int which) throws Exception {
        AlertDialog a = (AlertDialog) shown();
        return fired(event, () -> a.getButton(which).performClick())[0];
    }

    @Test
    public void materialDialogsRaiseTheirButtonCodes() throws Exception {
        Host.startMain();
        var d = main.mostCurrent._dialog;
        int p = AlertDialog.BUTTON_POSITIVE, n = AlertDialog.BUTTON_NEUTRAL;
        String c = "";
        // The three-button dialog raises 1 for positive, 0 for neutral and 2 for negative.
        for (int w : new int[] {p, n, AlertDialog.BUTTON_NEGATIVE}) {
            d._open_singleormulti_dialog("T", "M", "Share", "Cancel", "Delete", "pg");
            c += press("pg_dialog_click", w);
        }
        for (int w : new int[] {p, n}) {
            d._open_delete_dialog("T", "M", "Yes", "No", "del");
            c += press("del_dialog_click", w);
            d._open_permission_dialog("T", "M", "Yes", "No", "perm");
            c += press("perm_dialog_click", w);
            d._open_install_dialog("T", "M", "Yes", "No", "inst");
            c += press("inst_dialog_click", w);
        }
        d._open_notice_dialog("T", "M", "OK", "note");
        c += press("note_dialog_click", p);
        // The three-button dialog gives 102. On the positive pass the delete, permission and
        // install dialogs give 111, and on the neutral pass 000. The notice OK gives 1.
        assertEquals("102" + "111" + "000" + "1", c);
        d._open_standad_dialog();
        assertTrue(shown() instanceof AlertDialog);
    }

    @Test
    public void sweetAndListDialogsRaiseTheirEvents() throws Exception {
        Host.startMain();
        var d = main.mostCurrent._dialog;
        d._sweetalert_dialog_error_withevents("Oops", "err");
        Dialog s = shown();
        assertTrue(s instanceof SweetAlertDialog && hasText(s, "Oops"));
        // The error alert's OK raises its event with no arguments and closes the alert.
        assertEquals(0, fired("err_ok_click", () -> find(s, v -> v instanceof Button).performClick()).length);
        assertFalse(s.isShowing());
        d._sweetalert_dialog_success("Done");
        assertTrue(hasText(shown(), "Done"));
        d._selectitems(0);
        Dialog l = shown();
        ListView lv = (ListView) find(l, v -> v instanceof ListView);
        // Clicking list position 5 raises language_change_item with that index and the item's
        // text, and closes the list.
        Object[] a = fired("language_change_item", () -> lv.performItemClick(null, 5, 5));
        assertEquals(5, a[0]);
        assertEquals("Ti\u1ebfng Vi\u1ec7t", a[1]);
        assertFalse(l.isShowing());
        d._messagedialogshow();
        assertTrue(hasText(shown(), "this is a normal CBDialog"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sweetAlertShowsItsWholeMessage() throws Exception {
        Host.startMain();
        ((View) main.mostCurrent._btn_download._nativebutton.getObject()).performClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        String msg = "No valid Pinterest link found!";
        TextView t = (TextView) find(shown(), v -> v instanceof TextView && msg.equals(((TextView) v).getText().toString()));
        Layout l = t.getLayout();
        assertTrue(l.getHeight() <= t.getHeight() - t.getTotalPaddingTop() - t.getTotalPaddingBottom());
        assertEquals(msg.length(), l.getLineEnd(l.getLineCount() - 1));
    }

    @Test
    public void progressShowsClosesAndClosingNoneIsCaught() throws Exception {
        Host.startMain();
        var d = main.mostCurrent._dialog;
        // Closing when no progress dialog is shown is caught, and the exception is recorded on the
        // dialog class's BA instead of escaping.
        d._close_normal_dialog_progress();
        assertNotNull(d.ba.getLastException());
        d._show_normal_dialog_progress("Loading");
        Dialog p = shown();
        assertTrue(hasText(p, "Loading"));
        d._close_normal_dialog_progress();
        assertFalse(p.isShowing());
        d._show_normal_dialog_progress_avloading();
        // The avloading variant shows a different dialog from the plain one.
        assertNotSame(p, shown());
    }

    @Test
    public void bottomAndPanelPagesShowTheViewAndReportDismiss() throws Exception {
        Host.startMain();
        var b = main.mostCurrent._bottomsheet;
        var fm = main.mostCurrent.getSupportFragmentManager();
        // Both kinds of page are shown under the tag "pg". The bottom page is a
        // BottomSheetDialogFragment, while the panel page is another DialogFragment. Each pass
        // waits for the fragment to be removed before the next pass reuses the tag.
        for (boolean bottom : new boolean[] {true, false}) {
            View v = new TextView(main.mostCurrent);
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(v);
            if (bottom) b._showbottompage(w, "pg");
            else b._showpanelpage(w, "pg");
            Host.idleUntil(() -> fm.findFragmentByTag("pg") != null);
            DialogFragment f = (DialogFragment) fm.findFragmentByTag("pg");
            assertEquals(bottom, f instanceof BottomSheetDialogFragment);
            assertSame(v, f.getView());
            assertTrue(f.getDialog().isShowing());
            // Closing raises bottomsheet_dimiss or panelview_dimiss respectively.
            fired(bottom ? "bottomsheet_dimiss" : "panelview_dimiss", () -> {
                if (bottom) b._closebottompage("pg");
                else b._closepanelpage("pg");
            });
            Host.idleUntil(() -> fm.findFragmentByTag("pg") == null);
        }
    }

    @Test
    public void shownPagesCloseWhenMainIsRecreated() throws Exception {
        for (boolean bottom : new boolean[] {true, false}) {
            var c = Host.startMain();
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(new TextView(c.get()));
            if (bottom) main.mostCurrent._bottomsheet._showbottompage(w, "pg");
            else main.mostCurrent._bottomsheet._showpanelpage(w, "pg");
            Host.idleUntil(() -> c.get().getSupportFragmentManager().findFragmentByTag("pg") != null);
            c.recreate();
            // Waits until the recreated instance is current and its layout has bound _edt_url,
            // then expects the page from before to be gone.
            Host.idleUntil(() -> main.mostCurrent == c.get() && c.get()._edt_url != null);
            assertNull(c.get().getSupportFragmentManager().findFragmentByTag("pg"));
        }
    }

    @Test
    public void openShareFileStartsProviderIntentsOrShowsError() throws Exception {
        Host.startMain();
        // A 3-byte file in File.DirInternal; opening it copies it into the provider's shared
        // folder, checked by length below.
        Files.write(new File(Common.File.getDirInternal(), "a.jpg").toPath(), new byte[] {1, 2, 3});
        var f = main.mostCurrent._myfile;
        f._opensharefile(true, "a.jpg");
        Intent in = nextActivity();
        assertEquals(Intent.ACTION_VIEW, in.getAction());
        assertEquals("image/*", in.getType());
        Uri u = in.getData();
        assertEquals("content://jalsator.download.video.pinterest.image.downloader.provider/shared/a.jpg", u.toString());
        assertEquals(3, new File(starter._provider._sharedfolder, "a.jpg").length());
        // Sharing sends the same provider URI as EXTRA_STREAM with the read-grant flag set.
        f._opensharefile(false, "a.jpg");
        in = nextActivity();
        assertEquals(Intent.ACTION_SEND, in.getAction());
        assertEquals(u, in.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((in.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, so
        // both open and share must show their error alerts.
        shadowOf(main.mostCurrent.getApplication()).checkActivities(true);
        for (boolean open : new boolean[] {true, false}) {
            f._opensharefile(open, "a.jpg");
            String msg = open ? "Error when open file!" : "Error when share file!";
            Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                    && hasText(ShadowDialog.getLatestDialog(), msg));
            shown().dismiss();
        }
    }

    private static Intent nextActivity() throws Exception {
        Intent[] in = {null};
        // Idles until an activity start has been recorded and returns that intent, so calls that
        // start activities later are still seen.
        Host.idleUntil(() -> (in[0] = shadowOf(main.mostCurrent.getApplication()).getNextStartedActivity()) != null);
        return in[0];
    }
}
