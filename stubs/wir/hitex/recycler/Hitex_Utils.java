// Stand-in for the Hitex recycler's Utils.
package wir.hitex.recycler;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.objects.LabelWrapper;

public class Hitex_Utils {

    /** The height that the label's text takes at the label's width. */
    public int GetTextHeight(LabelWrapper label) {
        TextView view = label.getObject();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
