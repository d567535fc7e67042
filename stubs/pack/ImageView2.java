// Stand-in for the Hitex image view's ImageView2: an ImageView that keeps a second tag.
package pack;

import android.content.Context;
import android.widget.ImageView;

public class ImageView2 extends ImageView {
    public Object tag2;

    public ImageView2(Context context) {
        super(context);
    }
}
