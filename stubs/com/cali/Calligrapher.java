// Stand-in for the Calligrapher library: sets a typeface on every TextView of an activity.
package com.cali;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Calligrapher {

    public void setFont(Activity activity, Typeface typeface, boolean allViews) {
        setFont(activity.getWindow().getDecorView(), typeface);
    }

    private static void setFont(View view, Typeface typeface) {
        if (view instanceof TextView)
            ((TextView) view).setTypeface(typeface);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                setFont(((ViewGroup) view).getChildAt(i), typeface);
    }
}
