// Stand-in for the B4A runtime's LayoutBuilder: loads a layout from res/layout, binds its views to the
// module's fields and click subs by name, then runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    private static int width, height;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw;

        ViewWrapperAndAnchor(ViewWrapper<View> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales every view by 1 + rate * (screen size / a 320x480 dip screen - 1), as designer scripts expect. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double scale = 1 + scaleRate * ((width + height) / (Common.Density * 800.0) - 1);
        // Only position and size are scaled in this stub; B4A's AutoScaleAll also scales the text
        // size of views that show text.
        for (ViewWrapperAndAnchor v : views.values()) {
            v.vw.setLeft((int) (v.vw.getLeft() * scale));
            v.vw.setTop((int) (v.vw.getTop() * scale));
            v.vw.setWidth((int) (v.vw.getWidth() * scale));
            v.vw.setHeight((int) (v.vw.getHeight() * scale));
        }
    }

    public static void loadLayout(String layout, final BA ba, ViewGroup parent) throws Exception {
        int id = ba.context.getResources().getIdentifier(layout, "layout", BA.packageName);
        View root = LayoutInflater.from(ba.context).inflate(id, parent, false);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        Class<?> module = Class.forName(ba.className);
        bind(root, ba, module, module.getField("mostCurrent").get(null), views);
        parent.addView(root);
        width = parent.getWidth();
        height = parent.getHeight();
        Class.forName(BA.packageName + ".designerscripts.LS_" + layout)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, Common.Density);
    }

    @SuppressWarnings("unchecked")
    private static void bind(View view, BA ba, Class<?> module, Object instance,
            LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        if (view.getId() != View.NO_ID) {
            String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
            // A view whose name has no matching global field makes getField throw here, unlike
            // B4A, which still loads views not declared in Globals and just leaves them
            // unassigned.
            Field field = module.getField("_" + name);
            ViewWrapper<View> wrapper = (ViewWrapper<View>) field.getType().getDeclaredConstructor().newInstance();
            wrapper.setObject(view);
            wrapper.Initialize(ba, name);
            field.set(instance, wrapper);
            views.put(name, new ViewWrapperAndAnchor(wrapper));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                bind(((ViewGroup) view).getChildAt(i), ba, module, instance, views);
    }
}
