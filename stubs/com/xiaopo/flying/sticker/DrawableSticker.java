// Stand-in for the sticker library's bitmap sticker.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class DrawableSticker extends Sticker {
    private final Bitmap bitmap;

    /**
     * Takes a Bitmap here; the library's DrawableSticker takes a Drawable.
     */
    public DrawableSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
