/*
 * Lets the user type text over a photo and pick colours for it, then returns the choices to the
 * caller. _activity_create shows the photo from the CurrentImagePath extra behind an editable
 * field, then two rows of swatches built by _addswatches, then an OK button. Swatch taps run
 * _textcolor_click or _shadowcolor_click, which store the colour on the current instance.
 * _btnok_click packs the text and both colours into the result intent and finishes with RESULT_OK.
 */
package com.selriro.ir;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Text for the photo: a text field (filled from the "text" extra when editing) over the photo, a row of text
 * colours and a row of shadow colours (the first, "none", is -11). OK returns text, textColor, shadowColor,
 * update (true when it was opened to edit) and requestCode.
 */
public class textonpic extends Activity implements B4AActivity {
    public static textonpic mostCurrent;
    public static BA processBA;
    public static String _keypart = "";
    /**
     * The text colours in swatch order; each value is both a swatch's fill and its tag.
     */
    public static final int[] _textcolors = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.BLUE,
            Color.GREEN};
    /**
     * The shadow choices; _addswatches draws the first entry, the none sentinel, with a fixed fill
     * instead of its own value.
     */
    public static final int[] _shadowcolors = {-11, Color.BLACK, Color.WHITE, Color.GRAY};
    BA activityBA;
    ActivityWrapper _activity;
    public ImageViewWrapper _backdrop = null;
    public LabelWrapper _text = null;
    public LabelWrapper _btnok = null;
    /**
     * These are the instance's current choices, starting as white text and the none shadow; the
     * swatch handlers change them, and an incoming "text" extra can also restore the text colour.
     */
    public int _textcolor = Color.WHITE;
    public int _shadowcolor = -11;

    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.selriro.ir", "com.selriro.ir.textonpic");
            processBA.loadHtSubs(getClass());
        }
        BALayout layout = new BALayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "com.selriro.ir", "com.selriro.ir.textonpic");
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
        return textonpic.class;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /** A row of colour swatches raising eventName_Click, each tagged with its colour. */
    private static void _addswatches(int[] colors, String eventName, int top) {
        // Swatches are 40-dip squares, each placed size + 10 pixels after the last: at a density
        // of 2, size is 80 and the third swatch starts at 20 + 2 * 90 = 200 pixels.
        int size = Common.DipToCurrent(40);
        for (int i = 0; i < colors.length; i++) {
            PanelWrapper swatch = new PanelWrapper();
            swatch.Initialize(mostCurrent.activityBA, eventName);
            // The colour stored as the tag is read back by the click handlers as an Integer.
            swatch.setTag(colors[i]);
            // The none sentinel gets a fixed fill, so it stays visible as a choice.
            swatch.setColor(colors[i] == -11 ? 0x40FFFFFF : colors[i]);
            mostCurrent._activity.AddView(swatch.getObject(), Common.DipToCurrent(10) + i * (size + 10), top, size, size);
        }
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        Intent in = mostCurrent.getIntent();
        mostCurrent._activity.setColor(Color.DKGRAY);
        mostCurrent._backdrop = new ImageViewWrapper();
        mostCurrent._backdrop.Initialize(mostCurrent.activityBA, "");
        mostCurrent._backdrop.setGravity(Gravity.CENTER);
        mostCurrent._backdrop.setBitmap(BitmapFactory.decodeFile(in.getStringExtra("CurrentImagePath")));
        mostCurrent._activity.AddView(mostCurrent._backdrop.getObject(), 0, 0,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mostCurrent._text = new LabelWrapper();
        // The wrapper is given an EditText, so the text, size and colour calls below act on an
        // editable field.
        mostCurrent._text.setObject(new EditText(mostCurrent));
        mostCurrent._text.Initialize(mostCurrent.activityBA, "");
        mostCurrent._text.setTextSize(24.0F);
        // A "text" extra means the screen was opened to edit: the old text and its colour are
        // restored, while the shadow starts again at none.
        if (in.hasExtra("text")) {
            mostCurrent._text.setText(in.getStringExtra("text"));
            mostCurrent._textcolor = in.getIntExtra("textColor", Color.WHITE);
        }
        // This runs after the optional restore, so the field shows white or the restored colour.
        mostCurrent._text.setTextColor(mostCurrent._textcolor);
        mostCurrent._activity.AddView(mostCurrent._text.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(10),
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The text colour row sits at 90 dip and the shadow row at 140 dip, below the text field.
        _addswatches(_textcolors, "TextColor", Common.DipToCurrent(90));
        _addswatches(_shadowcolors, "ShadowColor", Common.DipToCurrent(140));
        mostCurrent._btnok = new LabelWrapper();
        mostCurrent._btnok.Initialize(mostCurrent.activityBA, "btnOk");
        mostCurrent._btnok.setText(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA, "Text_Ok")));
        mostCurrent._btnok.setTextColor(Color.WHITE);
        mostCurrent._btnok.setColor(-10607650);
        mostCurrent._btnok.setGravity(Gravity.CENTER);
        // The OK button is 120 x 48 dip at 200 dip, below both swatch rows.
        mostCurrent._activity.AddView(mostCurrent._btnok.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(200),
                Common.DipToCurrent(120), Common.DipToCurrent(48));
        return "";
    }

    public static String _textcolor_click() throws Exception {
        // Sender is the tapped swatch; its tag, set in _addswatches, becomes the text colour and
        // is applied to the field at once.
        mostCurrent._textcolor = (Integer) ((View) Common.Sender(mostCurrent.activityBA)).getTag();
        mostCurrent._text.setTextColor(mostCurrent._textcolor);
        return "";
    }

    public static String _shadowcolor_click() throws Exception {
        // The shadow colour is only stored here and is not shown on this screen.
        mostCurrent._shadowcolor = (Integer) ((View) Common.Sender(mostCurrent.activityBA)).getTag();
        return "";
    }

    public static String _btnok_click() throws Exception {
        Intent in = mostCurrent.getIntent();
        Intent result = new Intent();
        // The text as typed in the EditText.
        result.putExtra("text", mostCurrent._text.getText());
        result.putExtra("textColor", mostCurrent._textcolor);
        result.putExtra("shadowColor", mostCurrent._shadowcolor);
        // Uses the same test as _activity_create, so update is true exactly when the screen was
        // opened with a "text" extra.
        result.putExtra("update", in.hasExtra("text"));
        // The caller's requestCode is echoed back, defaulting to 0 when it is absent.
        result.putExtra("requestCode", in.getIntExtra("requestCode", 0));
        mostCurrent.setResult(RESULT_OK, result);
        mostCurrent._activity.Finish();
        return "";
    }
}
