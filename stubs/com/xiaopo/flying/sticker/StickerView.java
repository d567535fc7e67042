// Stand-in for the sticker library's StickerView: draws its stickers, selects the one touched, drags it, and
// tells its listener of clicks and double taps. A touch that misses every sticker goes to the view below.
// While icons show, the current sticker's default icons act: a tap on delete (top-left) removes it, a tap on
// flip (top-right) mirrors it left to right, and dragging zoom (bottom-right) scales and turns it about its centre.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

public class StickerView extends View {

    /**
     * The library's listener also has callbacks for adding, deleting, flipping, dragging and
     * zooming; this stub calls only these two.
     */
    public interface OnStickerOperationListener {
        void onStickerClicked(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private final ArrayList<Sticker> stickers = new ArrayList<Sticker>();
    /** The default icons by corner (left-top, right-top, right-bottom): delete, flip, zoom; none is -1. */
    private static final int DELETE = 0, FLIP = 1, ZOOM = 2;
    /**
     * The icons show as circles in these colours; the library draws icon images.
     */
    private static final int[] ICON_COLORS = {Color.RED, Color.BLUE, Color.GREEN};
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG), iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private Sticker current, lastClicked;
    private boolean showBorder, showIcons, icons, moved;
    private int icon = -1;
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
        // Before layout, the width is 0, so the sticker keeps its own size at the top-left; the
        // library waits for layout and then centres and scales it.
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
            if (icons && showIcons && i / 2 <= ZOOM) {
                iconPaint.setColor(ICON_COLORS[i / 2]);
                canvas.drawCircle(c[i], c[i + 1], iconRadius(), iconPaint);
            }
        }
    }

    private float iconRadius() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    /** The current sticker's icon at (x, y), or -1. */
    private int iconAt(float x, float y) {
        if (current == null || !icons || !showIcons)
            return -1;
        float[] c = current.corners();
        for (int i = DELETE; i <= ZOOM; i++)
            if (Math.hypot(x - c[2 * i], y - c[2 * i + 1]) <= iconRadius())
                return i;
        return -1;
    }

    /** The current sticker's centre in view coordinates. */
    private float[] centre() {
        float[] c = current.corners();
        return new float[]{(c[0] + c[4]) / 2, (c[1] + c[5]) / 2};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // Only the first pointer is followed, so there is no two-finger zoom or turn as in the
        // library.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                icon = iconAt(x, y);
                if (icon >= 0) {
                    downMatrix.set(current.matrix);
                    downX = x;
                    downY = y;
                    return true;
                }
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
                if (icon == ZOOM) {
                    float[] o = centre();
                    current.matrix.set(downMatrix);
                    float scale = (float) (Math.hypot(x - o[0], y - o[1]) / Math.hypot(downX - o[0], downY - o[1]));
                    current.matrix.postScale(scale, scale, o[0], o[1]);
                    current.matrix.postRotate((float) Math.toDegrees(Math.atan2(y - o[1], x - o[0])
                            - Math.atan2(downY - o[1], downX - o[0])), o[0], o[1]);
                    invalidate();
                }
                if (icon >= 0)
                    return true;
                moved |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (moved && current != null) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (icon == DELETE) {
                    stickers.remove(current);
                    current = null;
                } else if (icon == FLIP) {
                    current.matrix.preScale(-1, 1, current.getWidth() / 2f, current.getHeight() / 2f);
                }
                if (icon >= 0) {
                    invalidate();
                    return true;
                }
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
