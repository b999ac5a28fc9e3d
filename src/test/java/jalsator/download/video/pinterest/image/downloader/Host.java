package jalsator.download.video.pinterest.image.downloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The host's part of a run: a fresh process, the started service created, the media provider. */
final class Host {
    private Host() {
    }

    /** Module statics as a new process has them (Robolectric keeps statics between tests). */
    static void newProcess() {
        main.processBA = null;
        main.mostCurrent = null;
        main.processGlobalsRun = false;
        main.isFirst = true;
        starter.processBA = null;
        starter.mostCurrent = null;
        pin_vieweroffline.processBA = null;
        pin_vieweroffline.mostCurrent = null;
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // Registers the test MediaStore provider under the "media" authority, which the gallery
        // code writes to.
        Robolectric.setupContentProvider(mediastore.MediaStoreProvider.class, "media");
    }

    /** Creates and starts the service that the app asked for, as Android would. */
    static starter createStartedService() {
        // Takes the next start request the application made. Robolectric only records these
        // requests, so the service is created here by hand.
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue("no service was started", in != null);
        // Runs onCreate, then onStartCommand with flags 0 and startId 1.
        return Robolectric.buildService(starter.class, in).create().startCommand(0, 1).get();
    }

    /** A fresh process with the starter service created, as the app has it before main shows. */
    static void startStarter() {
        // Must come first: resetting the statics after the service exists would drop its
        // processBA.
        newProcess();
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), starter.class));
        createStartedService();
    }

    /** Launches main as Android does, creates the starter it starts, and waits for the Home page. */
    static ActivityController<main> startMain() throws Exception {
        newProcess();
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        createStartedService();
        // _edt_url is only assigned once the Home page layout is loaded, so its presence marks the
        // end of startup.
        idleUntil(() -> main.mostCurrent._edt_url != null);
        return c;
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper (and lets background work go on) until the condition holds. */
    static void idleUntil(Condition condition) throws Exception {
        // A 15 s wall-clock deadline; when it passes, the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The short real sleep gives background threads (HTTP downloads, file work) time to
            // post their results between looper runs.
            Thread.sleep(5);
        }
    }
}
