/*
 * Shows the JPEG files of Pictures/Photoshop Ax under external storage as a scrolling grid of
 * square thumbnails, newest first. onCreate posts the activity_create event to the layout, so
 * _activity_create runs only after the view is attached. That method filters and sorts the file
 * names, then builds either an empty-state label or a panel of thumbnails inside a ScrollView.
 * Each thumbnail keeps its full path as its tag, and _thumb_click starts show with that path.
 */
package com.selriro.ir;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ScrollView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Collections;
import java.util.Comparator;

/** The pictures that Done saved (the JPEGs in the app's folder under Pictures), newest first, three a row. */
public class gallery extends Activity implements B4AActivity {
    public static gallery mostCurrent;
    public static BA processBA;
    public static String _keypart = "";
    BA activityBA;
    ActivityWrapper _activity;
    public PanelWrapper _grid = null;
    public LabelWrapper _empty = null;

    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.selriro.ir", "com.selriro.ir.gallery");
            processBA.loadHtSubs(getClass());
        }
        BALayout layout = new BALayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "com.selriro.ir", "com.selriro.ir.gallery");
        _activity = new ActivityWrapper(activityBA, "activity");
        // the thumbnails are sized from the activity's width, known after the first layout pass
        layout.post(new Runnable() {
            @Override
            public void run() {
                processBA.raiseEvent2(null, true, "activity_create", false, true);
            }
        });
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
        return gallery.class;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // Declared final so the comparator below can read it.
        final String dir = File.Combine(File.getDirRootExternal(), "Pictures/Photoshop Ax");
        List files = File.ListFiles(dir);
        // Walks from the end, so removing index i does not shift the entries that are still to be
        // checked.
        for (int i = files.getSize() - 1; i >= 0; i--) {
            // The check ignores case: a.JPG is kept, while a.jpeg and a.png are removed.
            if (!BA.ObjectToString(files.Get(i)).toLowerCase().endsWith(".jpg"))
                files.getObject().remove(i);
        }
        Collections.sort(files.getObject(), new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                // Comparing b before a reverses the natural order, so the most recently modified
                // file sorts first.
                return Long.compare(File.LastModified(dir, (String) b), File.LastModified(dir, (String) a));
            }
        });
        // With no JPEGs, only a centred message fills the screen, and the method returns before
        // any grid is built.
        if (files.getSize() == 0) {
            mostCurrent._empty = new LabelWrapper();
            mostCurrent._empty.Initialize(mostCurrent.activityBA, "");
            mostCurrent._empty.setText(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA,
                    "Gallery_Empty")));
            mostCurrent._empty.setGravity(Gravity.CENTER);
            mostCurrent._activity.AddView(mostCurrent._empty.getObject(), 0, 0,
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return "";
        }
        // Each cell is a third of the activity width: on a 1080-pixel-wide screen, size is 360,
        // and integer division drops any remainder.
        int size = Common.PerXToCurrent(100.0F, mostCurrent.activityBA) / 3;
        mostCurrent._grid = new PanelWrapper();
        mostCurrent._grid.Initialize(mostCurrent.activityBA, "");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 4 decodes a quarter of each dimension, so a thumbnail holds about a
        // sixteenth of the image's pixels.
        options.inSampleSize = 4;
        for (int i = 0; i < files.getSize(); i++) {
            ImageViewWrapper thumb = new ImageViewWrapper();
            // The event prefix Thumb routes taps to _thumb_click.
            thumb.Initialize(mostCurrent.activityBA, "Thumb");
            thumb.setGravity(Gravity.FILL);
            String path = File.Combine(dir, (String) files.Get(i));
            // The tag carries the full path that _thumb_click passes on to show.
            thumb.setTag(path);
            thumb.setBitmap(BitmapFactory.decodeFile(path, options));
            // File i goes to column i % 3 and row i / 3: the fifth file, i = 4, lands at x = size
            // and y = size.
            mostCurrent._grid.AddView(thumb.getObject(), i % 3 * size, i / 3 * size, size, size);
        }
        ScrollView scroll = new ScrollView(mostCurrent);
        // The row count rounds files / 3 up: 7 files give (7 + 2) / 3 = 3 rows, so the panel is 3
        // * size tall and the partial last row can still be scrolled to.
        scroll.addView(mostCurrent._grid.getObject(), LayoutParams.MATCH_PARENT, (files.getSize() + 2) / 3 * size);
        mostCurrent._activity.AddView(scroll, 0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return "";
    }

    public static String _thumb_click() throws Exception {
        Intent intent = new Intent(mostCurrent, show.class);
        // Sender is the tapped thumbnail, and its tag is the path set when the grid was built.
        intent.putExtra("path", (String) ((View) Common.Sender(mostCurrent.activityBA)).getTag());
        Common.StartActivity(mostCurrent.activityBA, intent);
        return "";
    }
}
