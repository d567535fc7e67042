/*
 * Displays one saved picture full-screen on a black background. onCreate builds the process and
 * activity contexts and raises activity_create. _activity_create decodes the file named by the
 * intent into a centred image view that fills the activity. mostCurrent is set while the activity
 * is resumed and cleared on pause, and the static handler reaches the views through it.
 */
package com.selriro.ir;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;

/** One saved picture, whose path comes in the "path" extra. */
public class show extends Activity implements B4AActivity {
    public static show mostCurrent;
    public static BA processBA;
    public static String _keypart = "";
    BA activityBA;
    ActivityWrapper _activity;
    public ImageViewWrapper _picture = null;

    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is static, so it and its event table are built only for the first instance in
        // the process.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.selriro.ir", "com.selriro.ir.show");
            processBA.loadHtSubs(getClass());
        }
        BALayout layout = new BALayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "com.selriro.ir", "com.selriro.ir.show");
        _activity = new ActivityWrapper(activityBA, "activity");
        // Raised after activityBA and _activity are set, which _activity_create relies on.
        processBA.raiseEvent2(null, true, "activity_create", false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        processBA.setActivityPaused(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        processBA.setActivityPaused(true);
        // Cleared on pause and set again in onResume.
        mostCurrent = null;
    }

    public static Class<?> getObject() {
        return show.class;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.setColor(Color.BLACK);
        mostCurrent._picture = new ImageViewWrapper();
        mostCurrent._picture.Initialize(mostCurrent.activityBA, "");
        mostCurrent._picture.setGravity(Gravity.CENTER);
        // The file is decoded without the downsampling that the gallery thumbnails use, and
        // Gravity.CENTER keeps it centred on the screen.
        mostCurrent._picture.setBitmap(BitmapFactory.decodeFile(mostCurrent.getIntent().getStringExtra("path")));
        mostCurrent._activity.AddView(mostCurrent._picture.getObject(), 0, 0,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return "";
    }
}
