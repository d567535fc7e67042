/*
 * Lists the mask categories as a vertical scrolling list and returns the tapped one to the caller.
 * _activity_create reads the tbl_masks list from main._datatables, keeps the first entry of each
 * name, and builds one 80-dip row per name, with a thumbnail loaded from that entry's address and
 * the name beside it. Each row is tagged with its entry, and _row_click reads the tag back, fills
 * the result intent and finishes with RESULT_OK.
 */
package com.selriro.ir;

import android.app.Activity;
import android.content.Intent;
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

import com.glide.Hitex_Glide;

/** The mask categories of tbl_masks, one row each; a choice returns name, mask (its first entry's address) and requestCode. */
public class masks extends Activity implements B4AActivity {
    public static masks mostCurrent;
    public static BA processBA;
    public static String _keypart = "";
    BA activityBA;
    ActivityWrapper _activity;
    public PanelWrapper _rows = null;

    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.selriro.ir", "com.selriro.ir.masks");
            processBA.loadHtSubs(getClass());
        }
        BALayout layout = new BALayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "com.selriro.ir", "com.selriro.ir.masks");
        _activity = new ActivityWrapper(activityBA, "activity");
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
        return masks.class;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        List masklist = new List();
        // The list comes from main's table map, and this screen only reads it.
        masklist.setObject((java.util.List) main._datatables.Get("tbl_masks"));
        mostCurrent._rows = new PanelWrapper();
        mostCurrent._rows.Initialize(mostCurrent.activityBA, "");
        int height = Common.DipToCurrent(80);
        // Holds the names already shown; a later entry with a name already listed is skipped, so
        // each row keeps the address of the first entry with that name.
        java.util.List<String> names = new java.util.ArrayList<String>();
        Hitex_Glide loader = new Hitex_Glide();
        for (int i = 0; i < masklist.getSize(); i++) {
            main._data mask = (main._data) masklist.Get(i);
            if (names.contains(mask.name))
                continue;
            names.add(mask.name);
            PanelWrapper row = new PanelWrapper();
            // The event prefix Row routes taps to _row_click, which reads the entry stored in the
            // tag below.
            row.Initialize(mostCurrent.activityBA, "Row");
            row.setTag(mask);
            // Rows are placed by the count of names kept, not by i, so skipped duplicates leave no
            // gaps: the third distinct name sits at 2 * height.
            mostCurrent._rows.AddView(row.getObject(), 0, (names.size() - 1) * height,
                    LayoutParams.MATCH_PARENT, height);
            ImageViewWrapper thumb = new ImageViewWrapper();
            thumb.Initialize(mostCurrent.activityBA, "");
            row.AddView(thumb.getObject(), 0, 0, height, height);
            // The image loader fetches the picture at the entry's address into the square
            // thumbnail, which is one row height on each side.
            loader.Load2(mostCurrent.activityBA, mask.address).Into(thumb);
            LabelWrapper label = new LabelWrapper();
            label.Initialize(mostCurrent.activityBA, "");
            label.setText(BA.ObjectToCharSequence(mask.name));
            label.setTextSize(18.0F);
            label.setGravity(Gravity.CENTER_VERTICAL);
            // The name starts 10 dip to the right of the square thumbnail and is as tall as the
            // row.
            row.AddView(label.getObject(), height + Common.DipToCurrent(10), 0, LayoutParams.MATCH_PARENT, height);
        }
        ScrollView scroll = new ScrollView(mostCurrent);
        // The panel is as tall as the distinct names times the row height, which sets how far the
        // ScrollView can scroll.
        scroll.addView(mostCurrent._rows.getObject(), LayoutParams.MATCH_PARENT, names.size() * height);
        mostCurrent._activity.AddView(scroll, 0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return "";
    }

    public static String _row_click() throws Exception {
        main._data mask = (main._data) ((View) Common.Sender(mostCurrent.activityBA)).getTag();
        Intent result = new Intent();
        result.putExtra("name", mask.name);
        result.putExtra("mask", mask.address);
        // The caller's requestCode is echoed back, defaulting to 0 when it is absent.
        result.putExtra("requestCode", mostCurrent.getIntent().getIntExtra("requestCode", 0));
        mostCurrent.setResult(RESULT_OK, result);
        mostCurrent._activity.Finish();
        return "";
    }
}
