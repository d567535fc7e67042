// Stand-in for the Hitex Glide image loader: decodes a file or asset address after the current event and
// hands the bitmap to an image view, or raises <event>_onGetBitmap(tag, bitmap) / <event>_onLoadFailed(tag, error).
// It keeps no cache, so its cache options change nothing.
package com.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

public class Hitex_Glide {

    public static class RequestOptions {
        CanvasWrapper.BitmapWrapper placeholder, error;

        /**
         * Ignored in this stub, which keeps no cache, while Glide skips its memory cache when
         * asked; DiskCacheStrategy is likewise ignored.
         */
        public RequestOptions SkipMemoryCache(boolean skip) {
            return this;
        }

        public RequestOptions DiskCacheStrategy(String strategy) {
            return this;
        }

        public RequestOptions Placeholder(CanvasWrapper.BitmapWrapper bitmap) {
            placeholder = bitmap;
            return this;
        }

        public RequestOptions Error(CanvasWrapper.BitmapWrapper bitmap) {
            error = bitmap;
            return this;
        }
    }

    public class Request {
        private final String address;
        private RequestOptions options = new RequestOptions();

        Request(String address) {
            this.address = address;
        }

        public Request Apply(RequestOptions options) {
            this.options = options;
            return this;
        }

        public void Into(ImageViewWrapper view) {
            final ImageView image = view.getObject();
            final CanvasWrapper.BitmapWrapper error = options.error;
            if (options.placeholder != null && options.placeholder.IsInitialized())
                image.setImageBitmap(options.placeholder.getObject());
            // Decodes on the main thread after the current event; Glide decodes off the main
            // thread.
            BA.handler.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = decode(address);
                    if (bitmap != null)
                        image.setImageBitmap(bitmap);
                    else if (error != null && error.IsInitialized())
                        image.setImageBitmap(error.getObject());
                }
            });
        }
    }

    public RequestOptions getRO() {
        return new RequestOptions();
    }

    public Request Load2(BA ba, String address) {
        return new Request(address);
    }

    public void GetBitmap(BA ba, String eventName, String address) {
        GetBitmap2(ba, eventName, address, address, null);
    }

    public void GetBitmap2(final BA ba, String eventName, final Object tag, final String address,
            RequestOptions options) {
        final String ev = eventName.toLowerCase(BA.cul);
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decode(address);
                if (bitmap == null) {
                    ba.raiseEvent(tag, ev + "_onloadfailed", tag, null);
                    return;
                }
                CanvasWrapper.BitmapWrapper wrapper = new CanvasWrapper.BitmapWrapper();
                wrapper.setObject(bitmap);
                ba.raiseEvent(tag, ev + "_ongetbitmap", tag, wrapper);
            }
        });
    }

    /** The bitmap at a file path or an assets address ("AssetsDir/..."), or null when it can't be read. */
    static Bitmap decode(String address) {
        try {
            java.io.File file = new java.io.File(address);
            InputStream in = File.OpenInput(file.getParent(), file.getName()).getObject();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
