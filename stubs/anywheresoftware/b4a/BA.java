// Stand-in for the B4A runtime's BA (written from this project's callers): holds a module's or a
// class instance's context and sub table, raises events and resumes Wait For subs.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    // Resumable subs waiting for an event: {ba, event, sender, sub}.
    private static final ArrayList<Object[]> waiters = new ArrayList<Object[]>();
    public final Context context;
    public final BA processBA;
    public final Object eventsTarget;
    public final String className;
    public final ViewGroup vg;
    public HashMap<String, Method> htSubs;
    public Service service;
    private boolean activityPaused = true;
    private Exception lastException;

    public BA(Context context, Object vg, BA sharedProcessBA, String packageName, String className) {
        this.context = context;
        applicationContext = context.getApplicationContext();
        anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
        this.vg = (ViewGroup) vg;
        this.processBA = sharedProcessBA;
        this.eventsTarget = null;
        this.className = className;
        if (sharedProcessBA != null) htSubs = sharedProcessBA.htSubs;
    }

    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.vg = parent.vg;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
            }
        }
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * In this stub allowDuringPause is ignored, so events are delivered even while the activity is
     * paused, unlike B4A, which drops non-allowed events during a pause.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        event = event.toLowerCase(Locale.ROOT);
        ResumableSub rs = takeWaiter(event, sender);
        try {
            if (rs != null) {
                rs.resume(this, params);
                return null;
            }
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissing) throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            senderHolder.set(sender);
            return m.invoke(eventsTarget, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissing, params);
            }
        });
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return htSubs != null && htSubs.containsKey(hook) && raiseEvent2(target, true, hook, false, args) != null;
    }

    public void setActivityPaused(boolean value) {
        activityPaused = value;
    }

    public boolean isActivityPaused() {
        return activityPaused;
    }

    public void setLastException(Exception e) {
        lastException = e;
        Log("Error: " + e);
    }

    public Exception getLastException() {
        return lastException;
    }

    public static RuntimeException rethrow(Throwable t) {
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    // The BA that a module (its class) or a class instance answers on.
    public static BA baOf(Object component) {
        if (component instanceof B4AClass) return ((B4AClass) component).getBA();
        try {
            Class<?> c = (Class<?>) component;
            java.lang.reflect.Field f = c.getDeclaredField("mostCurrent");
            f.setAccessible(true);
            Object current = f.get(null);
            if (current != null) {
                for (java.lang.reflect.Field a : c.getDeclaredFields()) {
                    if (a.getName().equals("activityBA")) {
                        a.setAccessible(true);
                        if (a.get(current) != null) return (BA) a.get(current);
                    }
                }
            }
            return (BA) c.getField("processBA").get(null);
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    public static void addWaiter(BA ba, String event, Object sender, ResumableSub rs) {
        if (sender instanceof AbsObjectWrapper) sender = ((AbsObjectWrapper<?>) sender).getObjectOrNull();
        synchronized (waiters) {
            waiters.add(new Object[] {ba, event.toLowerCase(Locale.ROOT), sender, rs});
        }
    }

    private ResumableSub takeWaiter(String event, Object sender) {
        synchronized (waiters) {
            for (int i = 0; i < waiters.size(); i++) {
                Object[] w = waiters.get(i);
                if (w[0] == this && w[1].equals(event) && (w[2] == null || w[2] == sender)) {
                    waiters.remove(i);
                    return (ResumableSub) w[3];
                }
            }
        }
        return null;
    }

    // Resumes whoever waits for 'event' from 'sender', on any BA; false when nobody waits.
    public static boolean resumeWaiterOf(Object sender, String event, Object[] params) {
        BA ba = null;
        synchronized (waiters) {
            for (Object[] w : waiters) {
                if (w[2] == sender && w[1].equals(event)) ba = (BA) w[0];
            }
        }
        if (ba == null) return false;
        ba.raiseEvent2(sender, true, event, false, params);
        return true;
    }

    public static void Log(String message) {
        android.util.Log.i("B4A", message);
    }

    public static void LogInfo(String message) {
        Log(message);
    }

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15) return Long.toString((long) value);
        return Double.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(float value) {
        return NumberToString(Double.parseDouble(Float.toString(value)));
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        return Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                throw rethrow(e);
            }
        }
        return sb.append("]").toString();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    // A sub that can stop at Wait For: the generated switch runs from 'state' on each resume.
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
