// Stand-in for the B4A runtime's keywords (written from this project's callers): the static
// members that the generated code reaches through Common or through a null __c.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1f;
    public static anywheresoftware.b4a.objects.streams.File File;
    public static Colors Colors;
    public static Regex Regex;
    public static TypefaceWrapper Typeface;

    public static class Colors {
        public static final int Transparent = 0, White = 0xFFFFFFFF;

        public static int RGB(int r, int g, int b) {
            return 0xFF000000 | (r << 16) | (g << 8) | b;
        }
    }

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static class KeyCodes {
        public static final int KEYCODE_BACK = 4;
    }

    public static class Application {
        public static String getPackageName() {
            return BA.applicationContext.getPackageName();
        }

        public static String getLabelName() {
            return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
        }

        public static String getVersionName() throws Exception {
            return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
    }

    // What Wait For waits on when it waits for another resumable sub.
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static void LogImpl(String id, String message, int color) {
        BA.Log(message);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    /**
     * The format argument is ignored in this stub, and the value is always converted with
     * ObjectToString, unlike B4A, which applies formats such as number or date formatting.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        java.text.NumberFormat nf = java.text.NumberFormat.getInstance(java.util.Locale.US);
        nf.setMinimumIntegerDigits(minInt);
        nf.setMaximumFractionDigits(maxFrac);
        nf.setMinimumFractionDigits(minFrac);
        nf.setGroupingUsed(grouping);
        return nf.format(number);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        BA.addWaiter(ba, event, sender, rs);
    }

    public static void Sleep(final BA ba, BA.ResumableSub rs, int milliseconds) {
        final Object token = new Object();
        WaitFor("sleep", ba, rs, token);
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                ba.raiseEvent2(token, true, "sleep", false, (Object[]) null);
            }
        }, milliseconds);
    }

    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA.resumeWaiterOf(rs, "complete", new Object[] {value});
            }
        });
    }

    public static void CallSubDelayed(BA ba, Object component, Object sub) {
        CallSubDelayed3(ba, component, String.valueOf(sub), new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        CallSubDelayed3(ba, component, sub, new Object[] {arg});
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        CallSubDelayed3(ba, component, sub, new Object[] {arg1, arg2});
    }

    /**
     * This stub only posts the call to the component's current BA, unlike B4A, which starts the
     * target activity or service when it is not running.
     */
    private static void CallSubDelayed3(final BA ba, final Object component, final String sub, final Object[] args) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA.baOf(component).raiseEvent2(ba.eventsTarget, true, sub, false, args);
            }
        });
    }

    public static void StartActivity(BA ba, Object activity) throws Exception {
        Intent in = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity);
        if (!(ba.context instanceof Activity)) in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(in);
    }

    public static boolean IsPaused(BA ba, Object component) throws Exception {
        java.lang.reflect.Field f = ((Class<?>) component).getDeclaredField("mostCurrent");
        f.setAccessible(true);
        BA processBA = (BA) ((Class<?>) component).getField("processBA").get(null);
        return f.get(null) == null || processBA.isActivityPaused();
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        java.io.InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
        b.setObject(android.graphics.BitmapFactory.decodeStream(in));
        in.close();
        if (!b.IsInitialized()) throw new java.io.IOException("Error loading bitmap: " + fileName);
        return b;
    }
}
