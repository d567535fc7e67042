/*
 * Shows a push message as a white page with an icon, a title, a banner, a description and an
 * action button. _activity_create reads msg.txt from the internal folder, splits it on "<b>", and
 * uses the field count to decide whether the link and the bitmaps held by pushejsonservice are
 * used. _addimage and _addlabel place each view at a fixed dip offset. _button_click opens _link
 * with a VIEW intent when it is not empty, and finishes the activity in either case.
 */
package com.selriro.ir;

import android.app.Activity;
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
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * A push message from msg.txt: title, description, link and button text separated by "<b>" (the tapsell
 * form has no link), with the icon and banner that pushejsonservice downloaded. The button opens the link,
 * or closes the message when there is none.
 */
public class pushactivity extends Activity implements B4AActivity {
    public static pushactivity mostCurrent;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Static so that _button_click can read what _activity_create parsed; an empty value means the
     * message has no link.
     */
    public static String _link = "";
    public ImageViewWrapper _icon = null;
    public ImageViewWrapper _banner = null;
    public LabelWrapper _title = null;
    public LabelWrapper _description = null;
    public LabelWrapper _button = null;

    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.selriro.ir", "com.selriro.ir.pushactivity");
            processBA.loadHtSubs(getClass());
        }
        BALayout layout = new BALayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "com.selriro.ir", "com.selriro.ir.pushactivity");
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
        return pushactivity.class;
    }

    public static String _process_globals() throws Exception {
        _link = "";
        return "";
    }

    /**
     * Adds a label 10 dip from the left edge and spanning the width; a label created with
     * eventName "Button" sends its taps to _button_click.
     */
    private static LabelWrapper _addlabel(String text, float size, int top, int height, String eventName) {
        LabelWrapper label = new LabelWrapper();
        label.Initialize(mostCurrent.activityBA, eventName);
        label.setText(BA.ObjectToCharSequence(text));
        label.setTextSize(size);
        mostCurrent._activity.AddView(label.getObject(), Common.DipToCurrent(10), top,
                LayoutParams.MATCH_PARENT, height);
        return label;
    }

    private static ImageViewWrapper _addimage(CanvasWrapper.BitmapWrapper bitmap,
            int left, int top, int width, int height) {
        ImageViewWrapper image = new ImageViewWrapper();
        image.Initialize(mostCurrent.activityBA, "");
        // An uninitialised bitmap is never set, so the view stays blank; this is how the short
        // form shows no icon or banner.
        if (bitmap.IsInitialized())
            image.setBitmap(bitmap.getObject());
        mostCurrent._activity.AddView(image.getObject(), left, top, width, height);
        return image;
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // a tapsell-banner push writes no msg.txt: with none, the page shows an empty tapsell form
        String msg = File.Exists(File.getDirInternal(), "msg.txt") ? File.ReadString(File.getDirInternal(), "msg.txt")
                : "<b><b>";
        // A limit of -1 keeps trailing empty fields, so the fallback "<b><b>" yields three empty
        // strings instead of none, and the field indexes below stay valid.
        String[] fields = msg.split("<b>", -1);
        // only the four-field form (code "1") came with the downloaded icon and banner
        boolean full = fields.length > 3;
        // In the four-field form the link is the third field, and the fourth is the button text.
        _link = full ? fields[2] : "";
        // d is one dip in pixels, and every position below is a dip count multiplied by d.
        int d = Common.DipToCurrent(1);
        mostCurrent._activity.setColor(Color.WHITE);
        mostCurrent._icon = _addimage(full ? pushejsonservice._iconbitmap : new CanvasWrapper.BitmapWrapper(),
                10 * d, 10 * d, 64 * d, 64 * d);
        mostCurrent._title = _addlabel(fields[0], 20.0F, 84 * d, LayoutParams.WRAP_CONTENT, "");
        mostCurrent._banner = _addimage(full ? pushejsonservice._bannerbitmap : new CanvasWrapper.BitmapWrapper(),
                0, 120 * d, LayoutParams.MATCH_PARENT, 160 * d);
        mostCurrent._description = _addlabel(fields[1], 16.0F, 290 * d, LayoutParams.WRAP_CONTENT, "");
        // The button text is always the last field: fields[3] in the four-field form and fields[2]
        // in the three-field form.
        mostCurrent._button = _addlabel(fields[fields.length - 1], 18.0F, 400 * d, 48 * d, "Button");
        mostCurrent._button.setColor(-10607650);
        mostCurrent._button.setTextColor(Color.WHITE);
        mostCurrent._button.setGravity(Gravity.CENTER);
        return "";
    }

    public static String _button_click() throws Exception {
        // Without a link, the button only closes the page.
        if (_link.length() > 0) {
            IntentWrapper intent = new IntentWrapper();
            // A VIEW intent with the link as its data lets the system choose an app that can open
            // it.
            intent.Initialize("android.intent.action.VIEW", _link);
            Common.StartActivity(mostCurrent.activityBA, intent.getObject());
        }
        mostCurrent._activity.Finish();
        return "";
    }
}
