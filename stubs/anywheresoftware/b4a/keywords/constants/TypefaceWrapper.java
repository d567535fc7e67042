// Stand-in for the B4A runtime's Typeface keyword: typefaces from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {

    /** The asset's typeface; a name that can't be read (a hidden one is "") gives the default typeface. */
    public static Typeface LoadFromAssets(String fileName) {
        if (fileName.isEmpty())
            return Typeface.DEFAULT;
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName.toLowerCase(BA.cul));
    }

    public static Typeface CreateNew(Typeface typeface, int style) {
        return Typeface.create(typeface, style);
    }
}
