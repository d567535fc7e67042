// Stand-in for the Hitex CardView: a white panel with rounded corners and elevation.
package wir.hitex.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class Hitex_CardView extends ViewWrapper<ViewGroup> {

    static GradientDrawable card(float radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(radius);
        return background;
    }

    @Override
    protected ViewGroup createView(Context context) {
        BALayout panel = new BALayout(context);
        panel.setBackground(card(Common.DipToCurrent(2)));
        panel.setClipToOutline(true);
        return panel;
    }

    public PanelWrapper getPanel() {
        return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject());
    }

    /** Only older Androids pad a card for its corners; the card draws its corners itself. */
    public void setPreventCornerOverlap(boolean prevent) {
    }
}
