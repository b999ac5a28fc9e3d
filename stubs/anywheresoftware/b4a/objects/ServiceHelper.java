// Stand-in for the B4A runtime's ServiceHelper: the service side of a B4A service, the routing of
// uncaught exceptions to the starter's Application_Error, and (StarterHelper) the hand-over in
// which main's Activity_Create waits until the starter service has been created.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static void init() {
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorRouter)) {
            Thread.setDefaultUncaughtExceptionHandler(new ErrorRouter(Thread.getDefaultUncaughtExceptionHandler()));
        }
    }

    // Hands an uncaught exception to starter's Application_Error; True passes it on.
    static class ErrorRouter implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler next;

        ErrorRouter(Thread.UncaughtExceptionHandler next) {
            this.next = next;
        }

        public void uncaughtException(Thread t, Throwable e) {
            boolean passOn = true;
            try {
                BA starter = BA.baOf(Class.forName(BA.applicationContext.getPackageName() + ".starter"));
                java.io.StringWriter trace = new java.io.StringWriter();
                e.printStackTrace(new java.io.PrintWriter(trace));
                passOn = BA.ObjectToBoolean(starter.raiseEvent(null, "application_error", AbsObjectWrapper.ConvertToWrapper(new B4AException(), e), trace.toString()));
            } catch (Exception ignored) {
                // no starter to ask: the default handler takes it
            }
            if (passOn && next != null) next.uncaughtException(t, e);
        }
    }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();
        private static boolean handedOver;

        // True when the starter service already exists; otherwise queues wl and starts the service.
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable wl, boolean unused) throws Exception {
            Class<?> starter = Class.forName(activity.getPackageName() + ".starter");
            if (starter.getField("processBA").get(null) != null) return true;
            waitForLayouts.add(wl);
            activity.startService(new Intent(activity, starter));
            return false;
        }

        // Called when starter's Service_Create has run: the waiting activities go on.
        public static boolean runWaitForLayouts() {
            handedOver = true;
            for (Runnable r : waitForLayouts) BA.handler.post(r);
            waitForLayouts.clear();
            return true;
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!handedOver) return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        public static void removeWaitForLayout() {
            handedOver = true;
        }

        // The intent that started the service: the receiver's original one when it was attached.
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            Intent original = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), original != null ? original : intent);
        }

        /**
         * starter and baClass are ignored and intent is started as given, unlike the runtime,
         * which starts the service class with the receiver's intent attached as
         * b4a_internal_intent.
         */
        public static void startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
