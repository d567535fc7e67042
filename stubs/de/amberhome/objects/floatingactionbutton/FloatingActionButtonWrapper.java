// Stand-in for the FloatingActionButton library: a round image button in its colour, darker while pressed.
package de.amberhome.objects.floatingactionbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.ImageButton;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;

public class FloatingActionButtonWrapper extends ViewWrapper<ImageButton> {
    private int color, pressed, ripple;

    @Override
    protected ImageButton createView(Context context) {
        // A platform ImageButton drawn round, not the design library's FloatingActionButton view.
        ImageButton button = new ImageButton(context);
        button.setElevation(Common.DipToCurrent(6));
        return button;
    }

    private void paint() {
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressed, color}));
        getObject().setBackground(new RippleDrawable(ColorStateList.valueOf(ripple), round, null));
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        paint();
    }

    public void setColorPressed(int color) {
        pressed = color;
        paint();
    }

    public void setColorRipple(int color) {
        ripple = color;
        paint();
    }

    /** 0: normal (56 dip), 1: mini (40 dip). */
    public void setType(int type) {
        int size = Common.DipToCurrent(type == 0 ? 56 : 40);
        getObject().setMinimumWidth(size);
        getObject().setMinimumHeight(size);
    }

    public void setIcon(Drawable icon) {
        getObject().setImageDrawable(icon);
    }
}
