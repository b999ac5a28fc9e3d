/*
 * Covers fileutils: size formatting, MIME type lookup, async directory sorting and copying files
 * into the gallery. Each test starts a fresh process with the starter service, then builds a
 * fileutils on starter's processBA. Async results arrive as BA events. waitFor registers a waiter
 * for the event and runs the looper through Host.idleUntil until it fires. The pre-Q gallery test
 * also swaps in the Scanner shadow and lowers SDK_INT for its duration.
 */
package jalsator.download.video.pinterest.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    /** Records the listener the app hands to the scanner, which never calls back under Robolectric. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner extends ShadowMediaScannerConnection {
        /**
         * Static, so it keeps the last listener across tests. Only the pre-Q test reads it, right
         * after its own scan request.
         */
        static MediaScannerConnection.OnScanCompletedListener listener;

        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            // Calls the stock shadow first so getSavedPaths and getSavedMimeTypes still record the
            // request.
            ShadowMediaScannerConnection.scanFile(c, paths, types, l);
            listener = l;
        }
    }

    private static fileutils start() throws Exception {
        Host.startStarter();
        fileutils f = new fileutils();
        f._initialize(starter.processBA);
        return f;
    }

    /**
     * got[1] is a separate done flag, so an event raised with no arguments (got[0] stays null)
     * still ends the wait. The waiter is added after the operation has started. This works only
     * because the event is raised later, while idleUntil runs the looper; a synchronous event
     * would be missed and the wait would time out after 15 s.
     */
    private static Object waitFor(BA ba, String event, Object sender) throws Exception {
        Object[] got = {null, null};
        BA.addWaiter(ba, event, sender, new BA.ResumableSub() {
            public void resume(BA b, Object[] r) {
                got[0] = r != null && r.length > 0 ? r[0] : null;
                got[1] = true;
            }
        });
        Host.idleUntil(() -> got[1] != null);
        return got[0];
    }

    private static Object sort(fileutils f, String dir, boolean byName) throws Exception {
        // The sender is the wrapper returned by _sortfilebydate, so only that call's "complete"
        // event is caught; its first argument is the result List.
        return waitFor(f.getBA(), "complete", f._sortfilebydate(dir, byName));
    }

    private static void add(fileutils f, String dir, String name) throws Exception {
        // Completion comes as addtogallery_complete on starter's BA with no particular sender, so
        // it matches the null sender.
        f._addfiletogallery(starter.getObject(), dir, name);
        waitFor(starter.processBA, "addtogallery_complete", null);
    }

    private static java.io.File write(java.io.File dir, String name, String text) throws Exception {
        java.io.File file = new java.io.File(dir, name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream i = in) {
            return new String(i.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void environmentSizesAndMimeTypes() throws Exception {
        fileutils f = start();
        assertEquals("Pictures", f._getenvironment("DIRECTORY_PICTURES"));
        assertEquals("/", f._getenvironment("separator"));
        // Units step by 1000, not 1024. 999 stays unitless as "999.00", and 1000 becomes "1.00
        // KB".
        assertEquals("999.00", f._numberdisplayfix(999));
        assertEquals("1.00 KB", f._numberdisplayfix(1000));
        assertEquals("1.50 MB", f._numberdisplayfix(1.5e6));
        assertEquals("2.50 GB", f._numberdisplayfix(2.5e9));
        // TB is the largest unit: 5e15 / 1e12 gives 5000, which is not carried into a further
        // unit.
        assertEquals("5000.00 TB", f._numberdisplayfix(5e15));
        assertEquals("-1.50 KB", f._numberdisplayfix(-1500));
        // Extension matching ignores case. GIF gets its exact type, while other image, video and
        // audio extensions get a wildcard subtype.
        assertEquals("image/gif", f._travemimetype("A.GIF"));
        assertEquals("image/*", f._travemimetype("p.JPG"));
        assertEquals("video/*", f._travemimetype("v.mp4"));
        assertEquals("audio/*", f._travemimetype("s.m4a"));
        assertEquals("application/pdf", f._travemimetype("d.pdf"));
        assertEquals("*/*", f._travemimetype("noext"));
    }

    @Test
    public void sortFileByDateOrNameSkipsInternalFilesAndCountsFolders() throws Exception {
        fileutils f = start();
        java.io.File dir = new java.io.File(File.getDirInternal(), "t");
        new java.io.File(dir, "sub").mkdirs();
        // These names are all present in the directory but never appear in the result. That shows
        // temp extensions (in any case), the app's database files, the cover photo and the
        // virtual_assets and shared entries are skipped.
        for (String n : new String[] {"sub/1", "sub/2", "x.tmp", "y.TEMP", "config.db", "localstrings.db",
                "main-cover-photo-1.jpg", "virtual_assets", "shared"}) write(dir, n, "");
        write(dir, "a.mp4", "").setLastModified(1000000);
        write(dir, "c.png", "").setLastModified(2000000);
        write(dir, "b.jpg", "").setLastModified(3000000);
        // Set last, because writing sub/1 and sub/2 would otherwise update the folder's own
        // timestamp.
        new java.io.File(dir, "sub").setLastModified(4000000);
        java.util.List<Object> l = ((List) sort(f, dir.toString(), false)).getObject();
        // Sorting by date is newest first: sub 4000000, b.jpg 3000000, c.png 2000000, a.mp4
        // 1000000.
        assertEquals("[sub, b.jpg, c.png, a.mp4]", names(l));
        fileutils._filenameanddate sub = (fileutils._filenameanddate) l.get(0);
        assertTrue(sub.isDirectory);
        // A folder entry carries the number of entries inside it, here sub/1 and sub/2.
        assertEquals(2, sub.numberfilesfolder);
        assertEquals(3000000, ((fileutils._filenameanddate) l.get(1)).TimeStr);
        // With byName true the same entries come back in ascending name order.
        assertEquals("[a.mp4, b.jpg, c.png, sub]", names(((List) sort(f, dir.toString(), true)).getObject()));
        // A directory that does not exist gives an uninitialized List rather than an empty one.
        assertFalse(((List) sort(f, dir + "/none", false)).IsInitialized());
    }

    private static String names(java.util.List<Object> l) {
        java.util.List<String> n = new java.util.ArrayList<>();
        for (Object o : l) n.add(((fileutils._filenameanddate) o).filenamestr);
        return n.toString();
    }

    @Test
    public void addFileToGalleryWritesMediaStoreRow() throws Exception {
        fileutils f = start();
        String in = File.getDirInternal();
        write(new java.io.File(in), "p.jpg", "one");
        add(f, in, "p.jpg");
        // The same name is added a second time with new content. The single row below shows the
        // second add updated the existing row instead of inserting another.
        write(new java.io.File(in), "p.jpg", "two!");
        add(f, in, "p.jpg");
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        Uri u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = cr.query(u, null, "_display_name = ?", new String[] {"p.jpg"}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("image/*", c.getString(c.getColumnIndexOrThrow("mime_type")));
            // On this path files go to MediaStore under Pictures/Pinterest-Downloader with the
            // wildcard image type.
            assertEquals("Pictures/Pinterest-Downloader", c.getString(c.getColumnIndexOrThrow("relative_path")));
            assertEquals("two!", read(cr.openInputStream(ContentUris.withAppendedId(u, c.getLong(0)))));
        }
        // A missing source file must still raise addtogallery_complete, or this wait would fail
        // with a timeout.
        add(f, in, "missing.jpg");
    }

    @Test
    @Config(shadows = Scanner.class)
    public void addFileToGalleryBeforeQCopiesAndScans() throws Exception {
        fileutils f = start();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field that Robolectric keeps between tests, so the finally block
        // must put the real value back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            java.io.File pics = new java.io.File(Environment.getExternalStorageDirectory(), "Pictures");
            pics.mkdirs();
            write(new java.io.File(File.getDirInternal()), "o.png", "png");
            // Below Q the file is copied straight into the external Pictures folder, not into a
            // subfolder, and then handed to the media scanner.
            f._addfiletogallery(starter.getObject(), File.getDirInternal(), "o.png");
            String path = new java.io.File(pics, "o.png").toString();
            assertEquals("png", read(Files.newInputStream(new java.io.File(path).toPath())));
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
            assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("image/*"));
            // The shadow never calls back on its own. Completion is only raised after the listener
            // is invoked here, so the waitFor below would time out without this call.
            Scanner.listener.onScanCompleted(path, Uri.parse("content://media/external/images/media/9"));
            waitFor(starter.processBA, "addtogallery_complete", null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
