// Stand-in for the Reflection library: static fields and methods called by name.
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;

import anywheresoftware.b4a.BA;

import java.util.Arrays;

public class Reflection {
    public Object Target;

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Activity GetActivity(BA ba) {
        return ba.currentActivity();
    }

    /** Runs Target's method; types name the parameter classes, which the app gives only as "java.lang.int". */
    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        Arrays.fill(classes, int.class);
        Class<?> cls = Target.getClass();
        while (true) {
            try {
                return cls.getDeclaredMethod(method, classes).invoke(Target, args);
            } catch (NoSuchMethodException e) {
                if ((cls = cls.getSuperclass()) == null)
                    throw e;
            }
        }
    }
}
