/*
 * Shows a full-screen update prompt. onCreate builds the shared process BA once and a BA for this
 * activity, then posts the activity_create event so that _activity_create runs after the first
 * layout pass. _activity_create loads the updatelay layout, sets the logo, and fills the two
 * labels and two buttons from named strings. The static subs reach the views through mostCurrent,
 * which onCreate and onResume set and onPause clears. The first button opens the market link read
 * from remote config, and the second closes the prompt.
 */
package com.selriro.ir;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

/** The update prompt: layout updatelay, placed by its designer script LS_updatelay. */
public class updatedialog extends Activity implements B4AActivity {
    /**
     * The running instance, read by the static subs below; it is null between onPause and the next
     * onResume.
     */
    public static updatedialog mostCurrent;
    /**
     * Created only while null, so a recreated activity reuses the same process BA.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public PanelWrapper _panel1 = null;
    public PanelWrapper _panel2 = null;
    public ImageViewWrapper _imageview1 = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _label2 = null;
    public LabelWrapper _button1 = null;
    public LabelWrapper _button2 = null;

    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.selriro.ir", "com.selriro.ir.updatedialog");
            // Registers this class's subs so that raiseEvent2 can find _activity_create by its
            // event name.
            processBA.loadHtSubs(getClass());
        }
        BALayout layout = new BALayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "com.selriro.ir", "com.selriro.ir.updatedialog");
        // Held weakly, so the process BA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // the designer script needs the activity's size, so the layout loads after the first layout pass
        layout.post(new Runnable() {
            @Override
            public void run() {
                // The trailing true is passed as _firsttime. allowDuringPause is true, and a
                // missing sub raises no error.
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
        return updatedialog.class;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // LoadLayout must run first, because the view fields used below stay null until the layout
        // is loaded.
        mostCurrent._activity.LoadLayout("updatelay", mostCurrent.activityBA);
        mostCurrent._imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(), "logo.png").getObject());
        mostCurrent._label1.setText(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA, "Update_Title")));
        mostCurrent._label2.setText(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA, "Update_Msg")));
        mostCurrent._button1.setText(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA, "Update_Btn")));
        mostCurrent._button2.setText(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA, "Update_Cancel")));
        return "";
    }

    public static String _button1_click() throws Exception {
        // The remote-config key is built from main._fcm_name, so a name "x" reads the key
        // "x_update_Market".
        tasks._openupdatemarket(mostCurrent.activityBA, main._remoteconfig.getString(main._fcm_name + "_update_Market"));
        return "";
    }

    public static String _button2_click() throws Exception {
        // Finishes only this activity, and the update is skipped.
        mostCurrent._activity.Finish();
        return "";
    }
}
