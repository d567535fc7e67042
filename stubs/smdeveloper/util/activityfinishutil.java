// Stand-in for the activityfinishutil module: finishes a module's activity while it is alive.
package smdeveloper.util;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class activityfinishutil {

    public static String _process_globals() {
        return "";
    }

    private static Activity activity(Object module) throws Exception {
        return (Activity) ((Class<?>) module).getField("mostCurrent").get(null);
    }

    public static boolean _containsactivity(BA ba, Object module) throws Exception {
        return activity(module) != null;
    }

    public static String _finish(BA ba, Object module) throws Exception {
        activity(module).finish();
        return "";
    }
}
