// Stand-in for the AppCompat library's seek bar wrapper.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.widget.SeekBar;

import anywheresoftware.b4a.objects.ViewWrapper;

public class ACSeekBarWrapper extends ViewWrapper<SeekBar> {

    @Override
    protected SeekBar createView(Context context) {
        // A platform SeekBar, not AppCompat's AppCompatSeekBar.
        return new SeekBar(context);
    }

    /** Shows (fading in) or hides the bar. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        setVisible(visible);
        if (visible) {
            getObject().setAlpha(0);
            getObject().animate().alpha(1).setDuration(duration);
        }
    }

    public void setMax(int max) {
        getObject().setMax(max);
    }

    public void setValue(int value) {
        getObject().setProgress(value);
    }

    public int getValue() {
        return getObject().getProgress();
    }
}
