// Stand-in for the sticker library's text sticker: lines of text in a typeface, colour and shadow.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int width, height;

    public TextSticker(float textSize) {
        paint.setTextSize(textSize);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return paint.getColor();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        paint.setShadowLayer(radius, dx, dy, color);
    }

    /** Sizes the sticker to its text. */
    public void resizeText() {
        // The library's resizeText shrinks the text size to fit the sticker's bounds; here the
        // bounds follow the text at the size it was given.
        width = 0;
        for (String line : text.split("\n"))
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        height = (int) Math.ceil(paint.getFontSpacing() * text.split("\n").length);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        float y = -paint.ascent();
        for (String line : text.split("\n")) {
            canvas.drawText(line, 0, y, paint);
            y += paint.getFontSpacing();
        }
    }
}
