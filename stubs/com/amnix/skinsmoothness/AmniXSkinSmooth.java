// Plain stand-in for the AmniX skin-smoothing engine (native code): on the CPU, a box blur blended in by the
// smoothness (0 to 1000) and a lift towards white by the whiteness (0 to 1000).
package com.amnix.skinsmoothness;

import android.graphics.Bitmap;

public class AmniXSkinSmooth {
    private static final AmniXSkinSmooth instance = new AmniXSkinSmooth();
    private static final int RADIUS = 3;
    private Bitmap source, result;

    public static AmniXSkinSmooth getInstance() {
        return instance;
    }

    public void storeBitmap(Bitmap bitmap, boolean recycle) {
        source = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (recycle)
            bitmap.recycle();
        result = source;
    }

    /**
     * initSdk does nothing in this stub, whereas the AmniX library sets up its native engine here
     * and needs that before any processing; the CPU code below has no such setup.
     */
    public void initSdk() {
    }

    /**
     * unInitSdk does nothing in this stub, whereas the library shuts down its native engine here;
     * this stub keeps its bitmaps until freeBitmap or onDestroy.
     */
    public void unInitSdk() {
    }

    public void startSkinSmoothness(float smooth) {
        startFullBeauty(smooth, 0);
    }

    public void startSkinWhiteness(float whiteness) {
        startFullBeauty(0, whiteness);
    }

    public void startFullBeauty(float smooth, float whiteness) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] blurred = blur(blur(pixels, w, h, 1, w), w, h, w, 1);
        float s = level(smooth), white = level(whiteness);
        for (int i = 0; i < pixels.length; i++) {
            int out = pixels[i] & 0xFF000000;
            for (int shift = 0; shift < 24; shift += 8) {
                float c = pixels[i] >> shift & 0xFF;
                c += ((blurred[i] >> shift & 0xFF) - c) * s;
                c += (255 - c) * white;
                out |= Math.round(c) << shift;
            }
            pixels[i] = out;
        }
        result = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static float level(float value) {
        return Math.max(0, Math.min(1, value / 1000));
    }

    /** A box blur along one direction: step is 1 for rows, w for columns; lines are the other direction. */
    private static int[] blur(int[] in, int w, int h, int step, int lineStep) {
        int[] out = new int[in.length];
        int length = step == 1 ? w : h, lines = step == 1 ? h : w;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++, n++) {
                    int p = in[line * lineStep + k * step];
                    a += p >>> 24;
                    r += p >> 16 & 0xFF;
                    g += p >> 8 & 0xFF;
                    b += p & 0xFF;
                }
                out[line * lineStep + i * step] = a / n << 24 | r / n << 16 | g / n << 8 | b / n;
            }
        }
        return out;
    }

    public Bitmap getBitmap() {
        return result;
    }

    public Bitmap getBitmapAndFree() {
        Bitmap bitmap = result;
        freeBitmap();
        return bitmap;
    }

    public void freeBitmap() {
        source = result = null;
    }

    public void onDestroy() {
        freeBitmap();
    }
}
