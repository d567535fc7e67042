// Stand-in for the Mellalix sticker library's StickerView wrapper: raises <event>_onStickerClicked(sticker)
// and <event>_onStickerDoubleTapped(sticker).
package ir.mellalix.stickerview;

import android.content.Context;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

public class Mellalix_StickerView extends ViewWrapper<StickerView> {

    @Override
    public void Initialize(final BA ba, String eventName) {
        super.Initialize(ba, eventName);
        final String ev = eventName.toLowerCase(BA.cul);
        getObject().setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(com.xiaopo.flying.sticker.Sticker sticker) {
                ba.raiseEvent(getObject(), ev + "_onstickerclicked", wrap(sticker));
            }

            @Override
            public void onStickerDoubleTapped(com.xiaopo.flying.sticker.Sticker sticker) {
                ba.raiseEvent(getObject(), ev + "_onstickerdoubletapped", wrap(sticker));
            }
        });
    }

    @Override
    protected StickerView createView(Context context) {
        return new StickerView(context);
    }

    private static Sticker wrap(com.xiaopo.flying.sticker.Sticker sticker) {
        return AbsObjectWrapper.ConvertToWrapper(new Sticker(), sticker);
    }

    public void ConfigDefaultIcons() {
        getObject().configDefaultIcons();
    }

    public void AddQuickSticker(CanvasWrapper.BitmapWrapper bitmap) {
        getObject().addSticker(new DrawableSticker(bitmap.getObject()));
    }

    public void AddSticker(Sticker sticker) {
        getObject().addSticker(sticker.getObject());
    }

    public void Replace2(Sticker sticker, boolean needStayState) {
        getObject().replace(sticker.getObject(), needStayState);
    }

    public void RemoveAllStickers() {
        getObject().removeAllStickers();
    }

    public int getStickerCount() {
        return getObject().getStickerCount();
    }

    public Sticker getCurrentSticker() {
        return wrap(getObject().getCurrentSticker());
    }

    public void BringToFrontCurrentSticker() {
        getObject().bringToFrontCurrentSticker();
    }

    public boolean getShowBorder() {
        return getObject().isShowBorder();
    }

    public void setShowBorder(boolean show) {
        getObject().setShowBorder(show);
    }

    public void setShowIcons(boolean show) {
        getObject().setShowIcons(show);
    }
}
