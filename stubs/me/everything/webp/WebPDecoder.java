// Stand-in for the WebP decoder library: Android's own decoder reads WebP.
package me.everything.webp;

import android.graphics.BitmapFactory;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.IOException;
import java.io.InputStream;

public class WebPDecoder {

    /** Reads the stream to its end; whoever opened it closes it. */
    public static byte[] streamToBytes(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    public static CanvasWrapper.BitmapWrapper NativeBytesToBitmap(byte[] data) {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.setObject(BitmapFactory.decodeByteArray(data, 0, data.length));
        return bitmap;
    }

    public static boolean isWebPSupported() {
        return true;
    }
}
