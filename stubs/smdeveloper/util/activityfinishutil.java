// Stand-in for the activityfinishutil module: finishes a module's activity while it is alive, shown or paused.
package smdeveloper.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

import anywheresoftware.b4a.BA;

public class activityfinishutil {

    public static String _process_globals() {
        return "";
    }

    /** The module's activity while it is alive: the one showing, else the one it keeps while paused. */
    private static Activity activity(Object module) throws Exception {
        Class<?> cls = (Class<?>) module;
        Activity shown = (Activity) cls.getField("mostCurrent").get(null);
        if (shown != null)
            return shown;
        try {
            WeakReference<?> kept = (WeakReference<?>) cls.getField("previousOne").get(null);
            return kept == null ? null : (Activity) kept.get();
        } catch (NoSuchFieldException e) {
            return null; // the module keeps no paused activity
        }
    }

    public static boolean _containsactivity(BA ba, Object module) throws Exception {
        return activity(module) != null;
    }

    public static String _finish(BA ba, Object module) throws Exception {
        activity(module).finish();
        return "";
    }
}
