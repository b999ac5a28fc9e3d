/*
 * Checks the back-to-exit rule: one press only shows a toast, and a second press soon after ends
 * the process. The test moves the main looper's clock forward with idle so that delayed work runs
 * without real waiting.
 */
package jalsator.download.video.pinterest.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExitToastyTest {
    /**
     * Advances the main looper's virtual clock by ms and runs every task that falls due in that
     * time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void twoQuickPressesEndTheProcess() throws Exception {
        Host.startStarter();
        exittoasty e = new exittoasty();
        e._initialize(starter.processBA);
        e._confirm_quit();
        assertEquals("Please press Back button again to exit app!", ShadowToast.getTextOfLatestToast());
        // After 2.5 s the next press counts as a first press again, so the window for a second
        // press is shorter than that.
        idle(2500);
        e._confirm_quit();
        idle(300);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // This press comes 300 ms after the previous one, which is inside the window, so the
        // process is killed.
        e._confirm_quit();
        idle(300);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
