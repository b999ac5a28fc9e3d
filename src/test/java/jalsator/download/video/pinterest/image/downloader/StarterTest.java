/*
 * Tests the starter service and its static helpers. These cover service lifecycle events, the
 * story download loop, single download-and-save, error reporting, the uncaught exception handler
 * and the text helpers. Async results are caught with waiter, which registers on starter.processBA
 * and fills a shared slot when the event fires; tests then poll it with Host.idleUntil. HTTP
 * traffic goes to a local server that answers each path with that path's own bytes. This makes
 * saved files easy to check, and any path containing "gone" gives a 404.
 */
package jalsator.download.video.pinterest.image.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.sun.net.httpserver.HttpServer;
import com.zhl.cbdialog.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.Collections;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
    /**
     * URL.setURLStreamHandlerFactory can be set only once per JVM, so the factory is installed
     * once and reads the current port from reportPort.
     */
    private static boolean factorySet;
    private static volatile int reportPort;
    /**
     * The original https URL the report code opened, recorded by the factory's handler, which may
     * run on another thread.
     */
    private static volatile String asked;

    /** Serves each path's own bytes; paths with "gone" give 404. */
    private static HttpServer server() throws Exception {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            byte[] b = x.getRequestURI().getPath().getBytes();
            boolean gone = x.getRequestURI().getPath().contains("gone");
            // A length of -1 sends the 404 with no body.
            x.sendResponseHeaders(gone ? 404 : 200, gone ? -1 : b.length);
            if (!gone) x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        return s;
    }

    /** got[0] holds the event's arguments once it was raised on starter. */
    private static Object[][] waiter(String event, Object sender) {
        Object[][] got = {null};
        BA.addWaiter(starter.processBA, event, sender, new BA.ResumableSub() {
            public void resume(BA ba, Object[] r) {
                // A null argument array becomes an empty one, so got[0] being non-null always
                // means the event was raised.
                got[0] = r == null ? new Object[0] : r;
            }
        });
        return got;
    }

    private static java.util.List<String> logs(String prefix) {
        // Messages the app logs under the "B4A" tag that begin with the given prefix, in log
        // order.
        return ShadowLog.getLogsForTag("B4A").stream().map(l -> l.msg).filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void serviceCreateStartBroadcastTaskRemovedTimeout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.newProcess();
        app.startService(new Intent(app, starter.class));
        starter s = Host.createStartedService();
        assertTrue(new File(starter._provider._sharedfolder).isDirectory());
        // Creating the service makes the "shared" folder under the internal directory and creates
        // config.db there.
        assertEquals(new File(Common.File.getDirInternal(), "shared"), new File(starter._provider._sharedfolder));
        assertTrue(new File(Common.File.getDirInternal(), "config.db").exists());
        assertEquals("Download", starter._loc._localize("DOWNLOAD"));
        // The service went into the foreground while starting and left it again.
        assertTrue(shadowOf(s).isForegroundStopped());

        Intent sent = new Intent("some.action");
        // The receiver forwards any broadcast by starting starter, with the original intent
        // carried in the b4a_internal_intent extra.
        new starter.starter_BR().onReceive(app, sent);
        Intent in = shadowOf(app).getNextStartedService();
        assertEquals(starter.class.getName(), in.getComponent().getClassName());
        assertEquals("some.action", ((Intent) in.getParcelableExtra("b4a_internal_intent")).getAction());

        Object[][] removed = waiter("service_taskremoved", null);
        s.onTaskRemoved(in);
        Object[][] timeout = waiter("service_timeout", null);
        s.onTimeout(7);
        Host.idleUntil(() -> removed[0] != null && timeout[0] != null);
        // The timeout event passes a Map whose StartId is the id given to onTimeout.
        assertEquals(7, ((Map) timeout[0][0]).Get("StartId"));
    }

    @Test
    public void storyDownloadSavesEachUrlAndFinishes() throws Exception {
        HttpServer srv = server();
        try {
            Host.startMain();
            String base = "http://127.0.0.1:" + srv.getAddress().getPort() + "/";
            List l = new List();
            l.Initialize();
            // Three files are served and one 404s; the loop must carry on past the failure.
            for (String n : new String[] {"a.jpg", "b.png", "c.mp4", "gone.jpg"}) l.Add(Collections.singletonMap("url", base + n));
            starter._story_download(l);
            Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
            for (String n : new String[] {"a.jpg", "b.png", "c.mp4"}) {
                byte[] b = ("/" + n).getBytes();
                assertArrayEquals(b, Files.readAllBytes(new File(Common.File.getDirInternal(), common_utils._getfilename(null, base + n)).toPath()));
                String dir = n.endsWith("mp4") ? "Movies" : "Pictures";
                // Each file is also copied out: .mp4 goes under Movies and images under Pictures,
                // both in a Pinterest-Downloader subfolder.
                assertArrayEquals(b, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), dir + "/Pinterest-Downloader/" + n).toPath()));
            }
            assertFalse(new File(Common.File.getDirInternal(), "gone.jpg").exists());
            assertFalse(new File(Environment.getExternalStorageDirectory(), "Pictures/Pinterest-Downloader/gone.jpg").exists());
            // One log line per index 0 to 3, including the failed fourth URL, so every item is
            // reported whether or not it succeeded.
            assertEquals(java.util.Arrays.asList("da tai xong 0", "da tai xong 1", "da tai xong 2", "da tai xong 3"), logs("da tai xong"));
            assertEquals(100f, ((materialprocess.HorizontalProgressView) main.mostCurrent._progress._material_processview.getObject()).getProgress(), 0.01);

            // Starting again with the flag already set and an empty list still ends with the flag
            // cleared, which is what the wait checks.
            starter._is_downloading = true;
            l.Initialize();
            starter._story_download(l);
            Host.idleUntil(() -> !starter._is_downloading);
        } finally {
            srv.stop(0);
        }
    }

    private static Object save(String url, String name) throws Exception {
        // The returned wrapper is the sender of its own "complete" event; the first argument is
        // the success flag.
        Common.ResumableSubWrapper w = starter._downloadandsave(url, Common.File.getDirInternal(), name);
        Object[][] got = waiter("complete", w);
        Host.idleUntil(() -> got[0] != null);
        return got[0][0];
    }

    @Test
    public void downloadAndSaveGivesSuccessAndFile() throws Exception {
        HttpServer srv = server();
        // The socket is opened and closed at once, so its port is very likely to refuse
        // connections.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        try {
            Host.startStarter();
            String dir = Common.File.getDirInternal(), base = "http://127.0.0.1:";
            assertEquals(true, save(base + srv.getAddress().getPort() + "/x.jpg", "x.jpg"));
            assertArrayEquals("/x.jpg".getBytes(), Files.readAllBytes(new File(dir, "x.jpg").toPath()));
            assertEquals(false, save(base + srv.getAddress().getPort() + "/gone.jpg", "g.jpg"));
            // A refused connection also gives false instead of throwing, and neither failed
            // download leaves a file behind.
            assertEquals(false, save(base + closed.getLocalPort() + "/y.jpg", "y.jpg"));
            assertFalse(new File(dir, "g.jpg").exists() || new File(dir, "y.jpg").exists());
        } finally {
            srv.stop(0);
        }
    }

    @Test
    public void errorReportIsSentLoggedAndReleased() throws Exception {
        HttpServer srv = server();
        try {
            if (!factorySet) {
                factorySet = true;
                // Returning null for every other protocol keeps the JDK's own handlers. https
                // requests are sent to the local server instead, after their URL is recorded.
                URL.setURLStreamHandlerFactory(p -> !"https".equals(p) ? null : new URLStreamHandler() {
                    protected URLConnection openConnection(URL u) throws java.io.IOException {
                        asked = u.toString();
                        return new URL("http://127.0.0.1:" + reportPort + "/r").openConnection();
                    }
                });
            }
            reportPort = srv.getAddress().getPort();
            Host.startStarter();
            starter._sendterror_report("it broke");
            Host.idleUntil(() -> logs("Da report error").size() == 1);
            String text = Common.Application.getLabelName() + " version " + Common.Application.getVersionName() + ": it broke";
            // The report URL ends with a text parameter of the form "<label> version <version>:
            // <message>", with spaces written as %20.
            assertTrue(asked, asked.endsWith("&text=" + text.replace(" ", "%20")));
            // The cache directory is empty afterwards, so temporary files used while sending are
            // deleted.
            assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);
        } finally {
            srv.stop(0);
        }
    }

    @Test
    public void uncaughtExceptionReachesApplicationError() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] passed = {null};
        // Stands in as the previous default handler, so the test can see whether starter passes an
        // exception on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passed[0] = e);
        try {
            Host.startStarter();
            RuntimeException boom = new RuntimeException("boom");
            Object[][] got = waiter("application_error", null);
            // This calls the handler starter installed. The first exception is raised as
            // application_error, with the original Throwable inside the B4AException, and does not
            // reach the previous handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            assertEquals(boom, ((anywheresoftware.b4a.objects.B4AException) got[0][0]).getObject());
            assertEquals(null, passed[0]);
            // The second time, the same exception goes on to the handler that was the default
            // before starter.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            assertEquals(boom, passed[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void shiftTextAndMid() throws Exception {
        // _giaimatext turns ABC into IJK and _mahoatext turns it back. The round trip below keeps
        // punctuation, digits and spaces, and empty text stays empty.
        assertEquals("IJK", starter._giaimatext("ABC"));
        assertEquals("ABC", starter._mahoatext("IJK"));
        String s = "Any text, 123!";
        assertEquals(s, starter._mahoatext(starter._giaimatext(s)));
        assertEquals("", starter._giaimatext(""));
        // The start index is 1-based: from "abcd", start 2, length 2 gives "bc".
        assertEquals("bc", starter._mid("abcd", 2, 2));
    }
}
