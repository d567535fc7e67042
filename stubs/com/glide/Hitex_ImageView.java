// Stand-in for the Hitex image view: an ImageView2 with a second tag.
package com.glide;

import android.content.Context;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.ImageViewWrapper;

import pack.ImageView2;

public class Hitex_ImageView extends ImageViewWrapper {

    @Override
    protected ImageView createView(Context context) {
        return new ImageView2(context);
    }

    public void setTag2(Object tag) {
        ((ImageView2) getObject()).tag2 = tag;
    }

    public Object getTag2() {
        return ((ImageView2) getObject()).tag2;
    }
}
