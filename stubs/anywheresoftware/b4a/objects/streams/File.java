// Stand-in for the B4A runtime's File object: folders, streams, copies and the async variants,
// which run off the main thread and raise complete(success[, list]) from the object they return.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    /**
     * For File.DirAssets this looks for a relative AssetsDir folder on disk, unlike the runtime,
     * which checks the packaged assets.
     */
    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static boolean IsDirectory(String dir, String fileName) {
        return new java.io.File(dir, fileName).isDirectory();
    }

    public static long LastModified(String dir, String fileName) {
        return new java.io.File(dir, fileName).lastModified();
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName)));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return w;
    }

    // Copies everything from in to out and closes in; out stays open.
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            in.close();
        }
    }

    public static void Copy(String dir1, String file1, String dir2, String file2) throws IOException {
        OutputStream out = OpenOutput(dir2, file2, false).getObject();
        try {
            Copy2(OpenInput(dir1, file1).getObject(), out);
        } finally {
            out.close();
        }
    }

    public static Object CopyAsync(BA ba, final String dir1, final String file1, final String dir2, final String file2) {
        return async(ba, new Object[] {false}, new Callable<Object[]>() {
            public Object[] call() throws Exception {
                Copy(dir1, file1, dir2, file2);
                return new Object[] {true};
            }
        });
    }

    public static Object Copy2Async(BA ba, final InputStream in, final OutputStream out) {
        return async(ba, new Object[] {false}, new Callable<Object[]>() {
            public Object[] call() throws Exception {
                Copy2(in, out);
                return new Object[] {true};
            }
        });
    }

    public static Object ListFilesAsync(BA ba, final String dir) {
        return async(ba, new Object[] {false, new List()}, new Callable<Object[]>() {
            public Object[] call() throws Exception {
                String[] names = new java.io.File(dir).list();
                if (names == null) throw new IOException("Not a folder: " + dir);
                List l = new List();
                l.Initialize();
                for (String n : names) l.Add(n);
                return new Object[] {true, l};
            }
        });
    }

    private static Object async(final BA ba, final Object[] failure, final Callable<Object[]> work) {
        final Object sender = new Object();
        new Thread(new Runnable() {
            public void run() {
                Object[] result = failure;
                try {
                    result = work.call();
                } catch (Exception e) {
                    ba.setLastException(e);
                }
                ba.raiseEventFromDifferentThread(sender, null, 0, "complete", false, result);
            }
        }).start();
        return sender;
    }
}
