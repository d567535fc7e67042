// Stand-in for the B4A runtime's BA: events and hooks dispatched by name to a module's "_" methods.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public static String packageName;
    private static Object sender;
    private static Exception lastException;

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final String className;
    public HashMap<String, Method> htSubs = new HashMap<String, Method>();
    public SharedProcessBA sharedProcessBA = new SharedProcessBA();
    public Service service;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean paused = true;
        int requestCode;
        final HashMap<Integer, IOnActivityResult> onResult = new HashMap<Integer, IOnActivityResult>();
        /** What arrived for the activity while it was paused; it runs when the activity resumes. */
        final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        if (processBA != null) {
            htSubs = processBA.htSubs;
            sharedProcessBA = processBA.sharedProcessBA;
        }
        applicationContext = context.getApplicationContext();
        BA.packageName = packageName;
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissedEvent,
            Object... params) {
        Method m = htSubs.get(event.toLowerCase(cul));
        // as in B4A, an event raised while its activity is paused is not delivered, unless allowed during pause
        if (m == null || !allowDuringPause && isActivityPaused())
            return null;
        Object previous = BA.sender;
        BA.sender = sender;
        try {
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            BA.sender = previous;
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityPaused())
                    sharedProcessBA.waiting.add(this);
                else
                    raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissedEvent, Object[] params) {
        raiseEventFromUI(sender, event, params);
    }

    /** Calls the target's instance method named "_" + hook (any case); true when it returns true. */
    public boolean runHook(String hook, Object target, Object[] args) {
        for (Method m : target.getClass().getMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) && m.getName().equalsIgnoreCase("_" + hook)) {
                try {
                    return Boolean.TRUE.equals(m.invoke(target, args == null ? new Object[0] : args));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return false;
    }

    public static Object getSender() {
        return sender;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
        while (!paused && !sharedProcessBA.waiting.isEmpty())
            sharedProcessBA.waiting.remove(0).run();
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.paused;
    }

    /** The activity this BA or its process belongs to, when one is showing. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        int code = ++sharedProcessBA.requestCode;
        sharedProcessBA.onResult.put(code, callback);
        currentActivity().startActivityForResult(intent, code);
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (isActivityPaused()) {
            sharedProcessBA.waiting.add(new Runnable() {
                @Override
                public void run() {
                    onActivityResult(requestCode, resultCode, data);
                }
            });
            return;
        }
        IOnActivityResult callback = sharedProcessBA.onResult.remove(requestCode);
        if (callback != null)
            callback.ResultArrived(resultCode, data);
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static Exception getLastException() {
        return lastException;
    }

    /** A module given by its class (its getObject()) or by its name. */
    public static Class<?> moduleClass(Object module) throws ClassNotFoundException {
        return module instanceof Class ? (Class<?>) module
                : Class.forName(packageName + "." + String.valueOf(module).toLowerCase(cul));
    }

    /** The BA of a module, through its static processBA field. */
    public static BA ofModule(Class<?> module) {
        try {
            return (BA) module.getField("processBA").get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Always false in this stub, so callers always take the normal path; the B4A runtime gives
     * true when the app runs under its debugging shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String __b(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return o instanceof Double || o instanceof Float ? NumberToString(((Number) o).doubleValue())
                : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String NumberToString(double value) {
        return value == Math.rint(value) && !Double.isInfinite(value) ? Long.toString((long) value)
                : Double.toString(value);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue()
                    : values[i].equals(test))
                return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String TypeToString(Object o, boolean clazz) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ActivityObject {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Hide {
    }
}
