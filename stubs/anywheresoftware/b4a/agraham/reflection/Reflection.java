// Stand-in for the Reflection library: static fields and methods called by name.
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Activity GetActivity(BA ba) {
        return ba.currentActivity();
    }

    /** Runs Target's method; types name the parameter classes ("java.lang.int" for int and so on). */
    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) {
            String t = types[i].replace("java.lang.", "");
            classes[i] = t.equals("int") ? int.class : t.equals("boolean") ? boolean.class
                    : t.equals("float") ? float.class : t.equals("long") ? long.class : Class.forName(types[i]);
        }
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
