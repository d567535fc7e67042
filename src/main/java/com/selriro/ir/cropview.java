/*
 * Cuts a centred square out of a picture and hands the saved result back to the caller. onCreate
 * builds the process and activity BA contexts and raises activity_create, which fills the screen
 * with the image named by the CurrentImagePath extra and lays the crop bar over its top. Tapping
 * the bar runs _btncrop_click, which decodes the same file again, saves the square and finishes
 * with RESULT_OK. mostCurrent is set in onCreate and onResume and cleared in onPause, and the
 * static handlers reach the views through it.
 */
package com.selriro.ir;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Shows the image of CurrentImagePath; its button crops the centred square (the editor's card is square),
 * writes it to the internal folder and returns its path as CurrentImagePath with the requestCode. Back
 * returns RESULT_CANCELED.
 */
public class cropview extends Activity implements B4AActivity {
    /**
     * The instance the static event handlers act on; it is null while the activity is paused.
     */
    public static cropview mostCurrent;
    public static BA processBA;
    public static String _keypart = "";
    BA activityBA;
    ActivityWrapper _activity;
    public ImageViewWrapper _image = null;
    public LabelWrapper _btncrop = null;

    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is static and outlives any one activity instance, so it and its event table
        // are built only for the first instance in the process, and later recreations reuse it.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.selriro.ir", "com.selriro.ir.cropview");
            processBA.loadHtSubs(getClass());
        }
        BALayout layout = new BALayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "com.selriro.ir", "com.selriro.ir.cropview");
        _activity = new ActivityWrapper(activityBA, "activity");
        // activity_create is raised last, so _activity_create finds mostCurrent, activityBA and
        // _activity already set.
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
        mostCurrent = null;
    }

    public static Class<?> getObject() {
        return cropview.class;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.setColor(Color.BLACK);
        mostCurrent._image = new ImageViewWrapper();
        mostCurrent._image.Initialize(mostCurrent.activityBA, "");
        mostCurrent._image.setGravity(Gravity.CENTER);
        // The bitmap is decoded from the caller's path, and the view fills the whole activity
        // behind the crop bar.
        mostCurrent._image.setBitmap(BitmapFactory.decodeFile(mostCurrent.getIntent().getStringExtra("CurrentImagePath")));
        mostCurrent._activity.AddView(mostCurrent._image.getObject(), 0, 0,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mostCurrent._btncrop = new LabelWrapper();
        // The event prefix btnCrop routes taps on this label to _btncrop_click.
        mostCurrent._btncrop.Initialize(mostCurrent.activityBA, "btnCrop");
        mostCurrent._btncrop.setText(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA, "Crop_Btn")));
        mostCurrent._btncrop.setTextColor(Color.WHITE);
        mostCurrent._btncrop.setColor(-10607650);
        mostCurrent._btncrop.setGravity(Gravity.CENTER);
        // The bar spans the full width and is 56 dip tall at the top left, so it overlaps the
        // picture.
        mostCurrent._activity.AddView(mostCurrent._btncrop.getObject(), 0, 0,
                LayoutParams.MATCH_PARENT, Common.DipToCurrent(56));
        return "";
    }

    public static String _btncrop_click() throws Exception {
        Intent in = mostCurrent.getIntent();
        // The file is decoded again instead of being read from the image view, so the crop works
        // on the pixels of the file itself.
        Bitmap source = BitmapFactory.decodeFile(in.getStringExtra("CurrentImagePath"));
        // The side is the shorter edge, and the square is centred on the longer one: for a 1200 x
        // 800 image, side is 800, the x offset is (1200 - 800) / 2 = 200 and the y offset is 0.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2,
                side, side);
        // The file name is fixed and append is false, so each crop overwrites the previous
        // crop.jpg.
        File.OutputStreamWrapper out = File.OpenOutput(File.getDirInternal(), "crop.jpg", false);
        // The square is written as JPEG at quality 95 into the open stream, which is closed before
        // the path is returned.
        square.compress(Bitmap.CompressFormat.JPEG, 95, out.getObject());
        out.Close();
        Intent result = new Intent();
        result.putExtra("CurrentImagePath", File.Combine(File.getDirInternal(), "crop.jpg"));
        // The caller's requestCode is echoed back, defaulting to 0 when it is absent, so the
        // caller can match this result to its request.
        result.putExtra("requestCode", in.getIntExtra("requestCode", 0));
        mostCurrent.setResult(RESULT_OK, result);
        mostCurrent._activity.Finish();
        return "";
    }
}
