// Stand-in for the AppCompat library's helpers.
package de.amberhome.objects.appcompat;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AppCompatBase {

    public void SetElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    /** A ripple on touch; a borderless one spreads past the view's bounds. */
    public void SetClickEffect(BA ba, View view, boolean borderless) {
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null,
                borderless ? null : new ColorDrawable(Color.WHITE)));
    }

    public void SetDrawableTint(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
