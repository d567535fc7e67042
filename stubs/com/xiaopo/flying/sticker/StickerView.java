// Stand-in for the sticker library's StickerView: draws its stickers, selects the one touched, drags it, and
// tells its listener of clicks and double taps. A touch that misses every sticker goes to the view below.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

public class StickerView extends View {

    public interface OnStickerOperationListener {
        void onStickerClicked(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private final ArrayList<Sticker> stickers = new ArrayList<Sticker>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker current, lastClicked;
    private boolean showBorder, showIcons, icons, moved;
    private float downX, downY, lastX, lastY;
    private long lastClickTime;
    private OnStickerOperationListener listener;

    public StickerView(Context context) {
        super(context);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Adds the sticker at the centre, scaled to half the view, as the current sticker. */
    public void addSticker(Sticker sticker) {
        if (getWidth() > 0) {
            float scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
            sticker.matrix.setScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                    (getHeight() - sticker.getHeight() * scale) / 2);
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    /** Puts the sticker in the current one's place, keeping its position and size when needStayState. */
    public void replace(Sticker sticker, boolean needStayState) {
        if (current == null)
            return;
        if (needStayState)
            sticker.matrix.set(current.matrix);
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void bringToFrontCurrentSticker() {
        if (stickers.remove(current))
            stickers.add(current);
        invalidate();
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
    }

    public void setShowIcons(boolean show) {
        showIcons = show;
    }

    /** Gives the current sticker corner icons (drawn while icons show). */
    public void configDefaultIcons() {
        icons = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers)
            sticker.draw(canvas);
        if (current == null || !showBorder)
            return;
        float[] c = current.corners();
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            if (icons && showIcons)
                canvas.drawCircle(c[i], c[i + 1], 6 * getResources().getDisplayMetrics().density, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = null;
                for (int i = stickers.size() - 1; i >= 0 && current == null; i--)
                    if (stickers.get(i).contains(x, y))
                        current = stickers.get(i);
                if (current == null)
                    return false;
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (moved && current != null) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && current != null && listener != null) {
                    boolean doubleTap = current == lastClicked
                            && event.getEventTime() - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
                    lastClicked = doubleTap ? null : current;
                    lastClickTime = event.getEventTime();
                    if (doubleTap)
                        listener.onStickerDoubleTapped(current);
                    else
                        listener.onStickerClicked(current);
                }
                return true;
            default:
                return true;
        }
    }
}
