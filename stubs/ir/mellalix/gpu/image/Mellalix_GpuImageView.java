// Plain stand-in for the GPUImage view (a GPU renderer): an ImageView showing its bitmap through the current
// filter, drawn on the CPU.
package ir.mellalix.gpu.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Mellalix_GpuImageView extends ViewWrapper<ImageView> {
    public final ImageView.ScaleType SCALE_TYPE_CENTER_INSIDE = ImageView.ScaleType.CENTER_INSIDE;
    private Bitmap source;
    private Mellalix_GpuImageFilter filter = new Mellalix_GpuImageFilter();

    public class GPUImage {
        /** A new bitmap: the view's bitmap drawn through the filter. */
        public CanvasWrapper.BitmapWrapper getGetBitmapWithFilterApplied() {
            Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(filter.matrix()));
            new Canvas(out).drawBitmap(source, 0, 0, paint);
            CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
            bitmap.setObject(out);
            return bitmap;
        }
    }

    @Override
    protected ImageView createView(Context context) {
        return new ImageView(context);
    }

    public GPUImage getGPUImage() {
        return new GPUImage();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        getObject().setScaleType(scaleType);
    }

    public void setFilter(Mellalix_GpuImageFilter filter) {
        this.filter = filter;
        RequestRender();
    }

    public void setBitmap(CanvasWrapper.BitmapWrapper bitmap) {
        source = bitmap.getObject();
        RequestRender();
    }

    /**
     * Draws the filtered bitmap right away on the calling thread, on the CPU, whereas GPUImage's
     * view only asks its OpenGL thread to render again and draws later.
     */
    public void RequestRender() {
        if (source != null)
            getObject().setImageBitmap(getGPUImage().getGetBitmapWithFilterApplied().getObject());
    }
}
