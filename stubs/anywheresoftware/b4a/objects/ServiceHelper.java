// Stand-in for the B4A runtime's ServiceHelper: a service module's start, with its automatic foreground
// notification while it works.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.WeakHashMap;

public class ServiceHelper {
    private static final WeakHashMap<Service, ServiceHelper> helpers = new WeakHashMap<Service, ServiceHelper>();
    private final Service service;
    public Notification AutomaticForegroundNotification;

    public ServiceHelper(Service service) {
        this.service = service;
        helpers.put(service, this);
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    /** There is no starter service to wait for, so the modules start at once. */
    public static class StarterHelper {

        public static boolean startFromActivity(BA ba, Runnable afterStarter, boolean b4aHostMode) {
            return true;
        }

        public static boolean startFromServiceCreate(BA ba, boolean b4aHostMode) {
            return true;
        }

        /** Runs the start, in the foreground with the service's notification when it has one. */
        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            ServiceHelper helper = helpers.get(ba.service);
            if (helper != null && helper.AutomaticForegroundNotification != null)
                ba.service.startForeground(51042, helper.AutomaticForegroundNotification);
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            r.run();
        }

        public static void removeWaitForLayout() {
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground,
                Class<?> baClass) {
            context.startService(intent);
        }

        /** The intent that a receiver handed on, else the one that started the service. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper wrapper = new IntentWrapper();
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            wrapper.setObject(inner != null ? inner : intent);
            return wrapper;
        }
    }
}
