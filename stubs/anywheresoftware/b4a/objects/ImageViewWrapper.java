// Stand-in for the B4A runtime's ImageViewWrapper: an ImageView; gravity FILL stretches the bitmap.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {

    @Override
    protected ImageView createView(Context context) {
        return new ImageView(context);
    }

    public void setGravity(int gravity) {
        // Any gravity but FILL scales the bitmap to fit here; B4A draws it unscaled at that
        // gravity.
        getObject().setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY
                : ImageView.ScaleType.FIT_CENTER);
    }

    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }
}
