// Stand-in for the Mellalix sticker library's text sticker wrapper.
package ir.mellalix.stickerview;

import android.util.TypedValue;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

import com.xiaopo.flying.sticker.TextSticker;

public class Mellalix_TextSticker extends AbsObjectWrapper<TextSticker> {

    public void Initialize(BA ba) {
        setObject(new TextSticker(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40,
                ba.context.getResources().getDisplayMetrics())));
    }

    public void setText(String text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText();
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public int getTextColor() {
        return getObject().getTextColor();
    }

    public void setTypeface(TypefaceWrapper typeface) {
        getObject().setTypeface(typeface.getObject());
    }

    public void ShadowLayer(float radius, float dx, float dy, int color) {
        getObject().setShadowLayer(radius, dx, dy, color);
    }

    public void ResizeText() {
        getObject().resizeText();
    }
}
