/*
 * Runs the main editing screen of a photo editor: a square card holds the image (drawn through a
 * GPU filter view), a sticker layer above it, a seek bar and a loading animation, with a
 * horizontal item list below and a seven-slot bottom bar at the foot. The lifecycle methods at the
 * top connect Android callbacks to the BA event runtime, which then calls the underscore-prefixed
 * static handlers by lowercase event name. State is shared through static fields: process globals
 * are set once per process, per-activity globals are reset on every create, and mostCurrent is the
 * live instance whose views every handler reads. Tapping a tab refills _listitems, and tapping an
 * item applies an overlay, filter, mask or font. Child activities for crop, masks and text return
 * through _activity_onactivityresult, and saving or picking an image runs only after the storage
 * permission result arrives.
 */
package com.selriro.ir;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ariagplib.AriaMarkets;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Hitex_ActivityResult;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import com.AB.ABZipUnzip.ABZipUnzip;
import com.glide.Hitex_Glide;
import com.glide.Hitex_ImageView;
import com.xiaopo.flying.sticker.TextSticker;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACSeekBarWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;
import de.amberhome.objects.floatingactionbutton.FloatingActionButtonWrapper;
import de.donmanfred.FirebaseRemoteConfigwrapper;

import velvobex.typeface.Mellalix_TypeFace;

import ir.AppCompatActivity;
import ir.b4a.hitexroid.mellalix_intent.Mellalix_Intent;
import ir.b4a.hitexroid.mellalix_webp.Mellalix_WebpDecoder;
import ir.mellalix.gpu.image.Mellalix_FilterAdjuster;
import ir.mellalix.gpu.image.Mellalix_GpuImageFilter;
import ir.mellalix.gpu.image.Mellalix_GpuImageFilterTools;
import ir.mellalix.gpu.image.Mellalix_GpuImageView;
import ir.mellalix.smoothing.skin.Mellalix_HighPassSkinSmoothing;
import ir.mellalix.stickerview.Mellalix_StickerView;
import ir.mellalix.stickerview.Mellalix_TextSticker;
import ir.mellalix.stickerview.Sticker;
import ir.hitexroid.lottie.Mellalix_LottieAnimationView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import pack.ImageView2;

import smdeveloper.util.activityfinishutil;

import wir.hitex.recycler.Hitex_CardView;
import wir.hitex.recycler.Hitex_LayoutView;
import wir.hitex.recycler.Hitex_Utils;

/**
 * Implements B4AActivity so the BA runtime can register menu items and deliver events here; at
 * most one instance is treated as live through mostCurrent, and a paused older one is reachable
 * through previousOne until a new create finishes it.
 */
public class main extends AppCompatActivity implements B4AActivity {

    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Set in onPause when this activity pauses without finishing. The next onCreate in the same
     * process finishes that instance, so two copies are not left alive. onDestroy clears it again.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * The instance currently in front. It is set in onCreate and onResume and cleared in onPause.
     * Every static handler reads views and activityBA through it, so those handlers assume it is
     * non-null and already laid out.
     */
    public static main mostCurrent;
    /**
     * Created by the first onCreate in the process and kept when the activity is recreated. It
     * owns event dispatch, hooks, the paused flag and the handling of activity results for the
     * whole process.
     */
    public static BA processBA;
    /**
     * True only until the first activity_create of the process has been raised. Its value is
     * passed to _activity_create as _firsttime, and afterFirstLayout then clears it.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the module process globals run once per process, even
     * though that method is called on every create.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Per-instance BA bound to the layout. It is built only in afterFirstLayout, once the root
     * view has a size, and the static handlers reach it as mostCurrent.activityBA.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem. It stays null when no item was added, and onCreateOptionsMenu
     * then shows no options menu.
     */
    ArrayList<B4AMenuItem> menuItems;

    /**
     * Creates the list lazily on the first call. The items collected here are turned into real
     * menu entries only when onCreateOptionsMenu runs.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * Creates the process BA once per process, or finishes a stale paused instance on later
     * creates. It then installs an empty BALayout and schedules the real setup for after the first
     * layout pass, since every view position depends on the measured size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and afterFirstLayout can check whether this instance is
        // still the current one when they run later.
        mostCurrent = this;
        // processBA outlives recreated activities. Only the first create in a process loads the
        // event subs and stores the screen density. Later creates take the else branch and finish
        // a paused, non-finishing instance left in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.selriro.ir", "com.selriro.ir.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Kept paused until afterFirstLayout or ResumeMessage clears the flag, so the app is not
        // told it resumed before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the weak link to the previous activity BA. A new link is published only in
        // afterFirstLayout, once this instance's BA exists.
        processBA.sharedProcessBA.activityBA = null;
        // The BALayout is the whole content view. Views are later placed on it at absolute pixel
        // positions computed from its size.
        layout = new BALayout(this);
        setContentView(layout);
        // The flag is static and may still be true from a previous instance. Resetting it lets the
        // WaitForLayout poll started below run for this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is handed to the starter helper. It is posted here after 5 ms only when
        // that call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5L);
    }

    /**
     * Shared between onCreate and WaitForLayout. Once it is true, any poll still pending returns
     * without doing anything.
     */
    static boolean afterFirstLayout;

    /**
     * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout size
     * and calls afterFirstLayout exactly once per create.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            // A null mostCurrent means the activity paused before its first layout. The poll stops
            // and nothing is built until a new create starts it again.
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout pass has not happened yet, so the same runnable is
            // posted again 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the layout params to the measured pixels. Positions computed later from
            // PerXToCurrent and PerYToCurrent therefore refer to this fixed size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity BA, runs the module and activity globals, and raises activity_create and
     * then activity_resume. From this point the static handlers may touch views.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending. Only the current
        // instance builds anything.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.selriro.ir", "com.selriro.ir.main");
        // Published as a weak reference so the process-wide BA does not keep this activity alive
        // after it is destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the shared view id counter, so ids handed out to views created by the wrappers
        // start again for the new activity.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.selriro.ir.main", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. _process_globals loads the font fields, and _globals, run next,
        // copies them into _typefaces, so reversing these calls would fill that array with nulls.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Runs _activity_create. It returns at its first Sleep and finishes on a later
        // message-loop pass, so the resume event below fires before the rest of the create steps
        // run.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The create handler can finish or replace the activity. In that case pause and resume
        // bookkeeping is left to the newer instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called through reflection so the options
        // menu is rebuilt now that the event handlers exist. Any failure is printed and ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the options menu. A hook can take it over completely; otherwise each item collected
     * by addMenuItem becomes a real entry whose clicks are raised as events.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // The ActionBar is reached through reflection, and exceptions are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A registered hook that returns true has built the menu itself, so the items collected in
        // menuItems are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu}))
            return true;
        // Returning false shows no menu when addMenuItem was never called.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar appear
                        // in the action bar when there is room for them.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Handlers are looked up by lowercase name, so the event name is lowercased here. A
            // click raises <name>_click with the item title as the sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item raises activity_actionbarhomeclick and is consumed. Every other item
        // gets the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * Lets a hook consume the key first, then hands the key to activity_keypress when that handler
     * exists. The back key is deferred on API 18 and later.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event}))
            return true;
        // Whether activity_keypress exists is looked up once per instance and then cached in
        // onKeySubExist.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // From API 18 the back key is reported as consumed at once and handled on a later
            // handler pass. HandleKeyDelayed then decides from the handler's result whether
            // finish() runs.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                // Other keys run the handler synchronously, so its return value decides whether
                // this key event is consumed.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        // Reached when there is no activity_keypress handler, or when that handler returned false
        // for a key other than back.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A hook can consume key-up first. Otherwise activity_keyup decides, and a null result
        // counts as consumed just like true.
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Boxed Booleans so that "not yet looked up" (null) differs from "no handler" (false); each is
     * filled on the first matching key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * Runs activity_keypress and applies its result. True or null consumes the key. False for the
     * back key finishes the activity. False for any other key lets the default handling run.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            // With _activity_keypress below, a first back press returns true and only shows a
            // toast. A second press within two seconds exits the application before control comes
            // back here.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when a handler exists, so the event runtime is not involved for every focus
        // change.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises <eventName>_click from the UI thread with the clicked item's title as the sender. It
     * always reports the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent for handlers that run after this point, before
        // the onnewintent hook sees it.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Raises activity_pause, marks the process paused, clears mostCurrent and remembers a
     * non-finishing instance so the next create can finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        // _activity is still null when the pause comes before the first layout finished. No app
        // events are raised in that case.
        if (_activity == null)
            return;
        // An instance that a newer one has already replaced must not report a pause for the app.
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed so they do not outlive the paused activity.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(): true when the activity is going away, for example after
        // finish() on the second back press.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Cleared so WaitForLayout and ResumeMessage see that no activity is in front.
        mostCurrent = null;
        // A paused but not finishing instance is remembered. If Android then creates a new
        // instance, its onCreate finishes this one.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a later onCreate has no destroyed instance to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This instance becomes current again before the posted resume message runs, which is what
        // ResumeMessage checks.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null while the activity waits for its first layout
        if (activityBA != null) {
            // The resume event is posted to the handler instead of being raised here. The message
            // checks again that this instance is still current when it runs, so a pause that comes
            // first cancels it.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly so a pending message does not keep a destroyed activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main current = main.mostCurrent;
            // Skips the resume event if the activity was collected, paused (mostCurrent is null)
            // or replaced by another instance while the message was waiting.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current == main.mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Forwards results to processBA, which delivers results for StartActivityForResult calls. The
     * hook receives only the request and result codes, not the returned intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Runs _globals through the event system. It resets every per-activity field, so it runs on
     * every create, unlike the process globals.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult per permission in the answer. Granted is true when the
     * result is 0, which is PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[]{permissions[i], grantResults[i] == 0};
            // Because the event is raised once per permission, the pending action in
            // _activity_permissionresult runs once for each granted permission in the answer.
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * True when any of the eight activity classes listed has a current instance, meaning it is
     * between its onResume and onPause.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        vis = vis | (updatedialog.mostCurrent != null);
        vis = vis | (gallery.mostCurrent != null);
        vis = vis | (show.mostCurrent != null);
        vis = vis | (cropview.mostCurrent != null);
        vis = vis | (masks.mostCurrent != null);
        vis = vis | (textonpic.mostCurrent != null);
        vis = vis | (pushactivity.mostCurrent != null);
        return vis;
    }

    /**
     * Filled in _activity_create from the encrypted data file. Handlers read tbl_overlays,
     * tbl_screens and tbl_masks from it as lists of _data rows.
     */
    public static Map _datatables = null;
    public static RuntimePermissions _permissions = null;
    public static Phone _phone = null;
    /**
     * Initialized lazily on the first save, and only when the ringer mode allows the shutter
     * sound.
     */
    public static MediaPlayerWrapper _player = null;
    public static Mellalix_WebpDecoder _webpdecoder = null;
    /**
     * Decoded once in _activity_create. Mask thumbnails use the first as the Glide placeholder and
     * the second as the error image.
     */
    public static CanvasWrapper.BitmapWrapper _placeholderbitmap = null;
    public static CanvasWrapper.BitmapWrapper _defaultbitmap = null;
    /**
     * Starts child activities for a result. Launches use the event prefix "Activity", so results
     * come back to _activity_onactivityresult.
     */
    public static Hitex_ActivityResult _activityresult = null;
    /**
     * Initialized with the event name "CC", so a picked image arrives in _cc_result.
     */
    public static Phone.ContentChooser _contentchooser = null;
    /**
     * Set to 1, 2 and 3 in _process_globals. They are sent as the requestCode extra of outgoing
     * intents and compared in _activity_onactivityresult to route the returned data.
     */
    public static int _request_code_crop = 0;
    public static int _request_code_mask = 0;
    public static int _request_code_text = 0;
    public static TypefaceWrapper _font_iransans = null;
    public static TypefaceWrapper _font_dimaesfahan = null;
    public static TypefaceWrapper _font_dimamoalemblack = null;
    public static TypefaceWrapper _font_dimasogand = null;
    public static TypefaceWrapper _font_yekan = null;
    public static TypefaceWrapper _font_nastaliq = null;
    public static TypefaceWrapper _font_neirizi = null;
    public static TypefaceWrapper _font_atlantisfound = null;
    public static TypefaceWrapper _font_azteka = null;
    public static TypefaceWrapper _font_badkhat = null;
    public static TypefaceWrapper _font_bank = null;
    public static TypefaceWrapper _font_barcelona = null;
    public static TypefaceWrapper _font_bardiya = null;
    public static TypefaceWrapper _font_baumans = null;
    public static TypefaceWrapper _font_bigbook = null;
    public static TypefaceWrapper _font_bita = null;
    public static TypefaceWrapper _font_blacksword = null;
    public static TypefaceWrapper _font_blank = null;
    public static TypefaceWrapper _font_bomba = null;
    public static TypefaceWrapper _font_brannboll = null;
    public static TypefaceWrapper _font_cairo = null;
    /**
     * Starts as _font_yekan. A font list click replaces it, and new text stickers are drawn in a
     * bold variant of it.
     */
    public static TypefaceWrapper _currenttypeface = null;
    public static String _encryptionkey = "";
    public static AriaMarkets _ariamarkets = null;
    /**
     * Prefix of every remote config key set in _initremoteconfig and read by the update check in
     * _activity_create.
     */
    public static String _fcm_name = "";
    public static FirebaseRemoteConfigwrapper _remoteconfig = null;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. 0 means there has
     * been none yet, so the first press never exits.
     */
    public static long _lastbackpresstime = 0L;
    /**
     * Drawable names of the seven bottom bar slots. The index into this array is the tab index
     * used by _currenttab, the ripple tags, _bottombaritems and _tabtitles.
     */
    public static String[] _tabkeys = null;
    /**
     * Filled in _activity_create from the string resources Tabname0 to Tabname6, in the same order
     * as _tabkeys.
     */
    public static String[] _tabtitles = null;
    /**
     * Path of the image being edited. It starts as default.webp in the internal directory and is
     * replaced by the path returned from the crop activity.
     */
    public static String _currentimagepath = "";
    /**
     * Index into _tabkeys of the selected tab. Within this class only _globals (4) and
     * ResumableSub_Ripple_Click assign it, and neither ever stores 3 or 6.
     */
    public static int _currenttab = 0;
    /**
     * Mask group shown in the list. _showmasks keeps only the tbl_masks rows whose name equals
     * this value.
     */
    public static String _currentmaskname = "";
    /**
     * Must have the same length as _typefaces, because the font tab loop indexes both arrays with
     * the same counter.
     */
    public static String[] _fonttitles = null;
    /**
     * What to do once storage access is confirmed: 2 opens the gallery, 3 saves the edited image,
     * and any other value (0 from the camera button) picks a new image.
     */
    public static int _pendingaction = 0;
    /**
     * Cell sizes in pixels, set in _activity_create from the screen width. _basesize sizes each
     * list cell; _itemwidth and _itemheight size the image views inside it.
     */
    public static int _basesize = 0;
    public static int _itemwidth = 0;
    public static int _itemheight = 0;
    /**
     * Screen diagonal in inches from CheckDeviceSize. It selects the list height, the cell size
     * and the placement of the camera button.
     */
    public static double _devicediagonal = 0.0;
    public Common __c = null;
    public ACToolbarLightWrapper _toolbar = null;
    public Hitex_LayoutView _itemlist = null;
    public ACActionBar _actionbar = null;
    public Mellalix_LottieAnimationView _loadinganimation = null;
    public AppCompatBase _appcompat = null;
    public XmlLayoutBuilder _layoutbuilder = null;
    /**
     * JavaObject bound to this activity, so RunMethod can reach the public helper methods at the
     * end of this class, such as Blend, CopyBitmap, getScreenShot and setMergeBitmaps.
     */
    public JavaObject _bitmaphelper = null;
    public Hitex_Glide _imageloader = null;
    public Hitex_CardView _cardview = null;
    /**
     * Shows the current bitmap with the current filter applied. Its filtered bitmap is the base of
     * the saved picture.
     */
    public Mellalix_GpuImageView _gpuimageview = null;
    public Mellalix_GpuImageFilterTools _filtertools = null;
    public Mellalix_FilterAdjuster _filteradjuster = null;
    /**
     * Replaced by filter list clicks. _filteradjuster is re-initialized on it whenever a
     * non-Normal filter is chosen.
     */
    public Mellalix_GpuImageFilter _currentfilter = null;
    public Hitex_Utils _utils = null;
    /**
     * One LabelWrapper[]{icon, label} per tab index, in _tabkeys order. It is used to reset and
     * set the highlight colors.
     */
    public List _bottombaritems = null;
    /**
     * _model rows shown by the horizontal list. Tab handlers clear and refill it, then call
     * notifyDataSetChanged after a Sleep(0).
     */
    public List _listitems = null;
    public Mellalix_StickerView _stickerview = null;
    public Mellalix_HighPassSkinSmoothing _skinsmoothing = null;
    /**
     * The unfiltered image last delivered through the GG event. Overlays, screens and skin
     * smoothing all start from it, so their results replace one another instead of stacking.
     */
    public CanvasWrapper.BitmapWrapper _sourcebitmap = null;
    /**
     * Shared by the filter adjuster and skin smoothing. Its tag, "filter" or "skin", tells the
     * seek bar handlers which one it drives.
     */
    public ACSeekBarWrapper _seekbar = null;
    public TypefaceWrapper[] _typefaces = null;
    public RandomAccessFile _datafile = null;
    public FirebaseAnalyticsWrapper _analytics = null;
    public httputils2service _httputils2service = null;
    public activityfinishutil _activityfinishutil = null;
    public updatedialog _updatedialog = null;
    public gallery _gallery = null;
    public show _show = null;
    public starter _starter = null;
    public cropview _cropview = null;
    public masks _masks = null;
    public textonpic _textonpic = null;
    public variables _variables = null;
    public tasks _tasks = null;
    public pushactivity _pushactivity = null;
    public pushejsonservice _pushejsonservice = null;
    public download_service _download_service = null;

    /**
     * Starts the create state machine. It returns to the caller at the first Sleep and finishes on
     * later message-loop passes.
     */
    public static void _activity_create(boolean _firsttime) throws Exception {
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
        rsub.resume(processBA, null);
    }

    /**
     * Each case is one step. state names the next step; continue runs it at once, while break
     * hands control back until Sleep resumes the object at the stored state. catchState names the
     * state to enter when an exception is thrown, and 0 means the exception is rethrown.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(main parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        main parent;
        boolean _firsttime;
        /**
         * Bounds and step of the bottom bar loop over _tabkeys. They are kept as fields because
         * the loop spans several states.
         */
        int limit79;
        int step79;
        ABZipUnzip _unzip = null;
        JavaObject _locale = null;
        String _language = "";
        JavaObject _activityobject = null;
        int _mheight = 0;
        Hitex_CardView _bottombar = null;
        int _left = 0;
        int _i = 0;
        PanelWrapper _parent = null;
        FloatingActionButtonWrapper _fab = null;
        LabelWrapper _ico = null;
        BitmapDrawable _icondrawable = null;
        LabelWrapper _lbl = null;
        PanelWrapper _ripple = null;
        LabelWrapper[] _labels = null;
        LabelWrapper _icon = null;
        LabelWrapper _label = null;
        Mellalix_TypeFace _apptypeface = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The outer loop restarts the dispatcher after a caught exception has moved state to
            // catchState.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                // Variables are loaded before any string lookup below goes through
                                // tasks._getstringbyname.
                                variables._loadvariables(main.mostCurrent.activityBA);
                                continue;
                            case 1:
                                state = 4;
                                // files.zip is copied from the assets and unpacked into the
                                // internal directory only when no copy is there yet. The copy
                                // stays afterwards, so its presence skips the unpack on later
                                // starts.
                                if (Common.Not(File.Exists(File.getDirInternal(), "files.zip"))) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                File.Copy(File.getDirAssets(), "files.zip", File.getDirInternal(), "files.zip");
                                _unzip = new ABZipUnzip();
                                _unzip.ABUnzip(File.Combine(File.getDirInternal(), "files.zip"), File.getDirInternal());
                                continue;
                            case 4:
                                state = 5;
                                // Seven titles matching the seven _tabkeys entries. The bottom bar
                                // loop reads them with the same index.
                                main._tabtitles = new String[]{
                                        tasks._getstringbyname(main.mostCurrent.activityBA, "Tabname0"),
                                        tasks._getstringbyname(main.mostCurrent.activityBA, "Tabname1"),
                                        tasks._getstringbyname(main.mostCurrent.activityBA, "Tabname2"),
                                        tasks._getstringbyname(main.mostCurrent.activityBA, "Tabname3"),
                                        tasks._getstringbyname(main.mostCurrent.activityBA, "Tabname4"),
                                        tasks._getstringbyname(main.mostCurrent.activityBA, "Tabname5"),
                                        tasks._getstringbyname(main.mostCurrent.activityBA, "Tabname6")};
                                continue;
                            case 5:
                                state = 8;
                                // The data file is copied out of the assets once, then read from
                                // the internal directory on every create.
                                if (Common.Not(File.Exists(File.getDirInternal(), "software_license.txt"))) {
                                    state = 7;
                                }
                                continue;
                            case 7:
                                state = 8;
                                File.Copy(File.getDirAssets(), "software_license.txt", File.getDirInternal(),
                                        "software_license.txt");
                                continue;
                            case 8:
                                state = 9;
                                // The encrypted object is read from the file's current position,
                                // which is the start of the file right after it is opened.
                                main.mostCurrent._datafile.Initialize(File.getDirInternal(), "software_license.txt", false);
                                // The data tables are stored encrypted; the key is assembled from parts held by several modules
                                main._datatables.setObject((Map.MyMap) main.mostCurrent._datafile.ReadEncryptedObject(
                                        main._encryptionkey + gallery._keypart + show._keypart + cropview._keypart
                                                + masks._keypart + textonpic._keypart,
                                        main.mostCurrent._datafile.CurrentPosition));
                                main.mostCurrent._datafile.Close();
                                // Decoded once here. Mask thumbnails in the list use them as the
                                // Glide placeholder and error image.
                                main._placeholderbitmap = Mellalix_WebpDecoder.WebpToBitmap(File.getDirAssets(),
                                        "maskplaceholder.webp");
                                main._defaultbitmap = Mellalix_WebpDecoder.WebpToBitmap(File.getDirAssets(), "error.webp");
                                // Chooser results arrive in _cc_result because of the "CC" event
                                // name.
                                main._contentchooser.Initialize("CC");
                                // Binds the helper to this activity so later RunMethod calls reach
                                // getScreenShot, CopyBitmap, Blend and setMergeBitmaps.
                                main.mostCurrent._bitmaphelper.InitializeContext(main.processBA);
                                // The first image shown is default.webp in the internal directory.
                                // A crop result replaces this path.
                                main._currentimagepath = File.Combine(File.getDirInternal(), "default.webp");
                                main.mostCurrent._activity.setColor(Color.LTGRAY);
                                main.mostCurrent._toolbar.Initialize(main.mostCurrent.activityBA, "Toolbar");
                                // Toolbar across the full width at the top, 56 dip tall. Every
                                // vertical position below adds this 56 dip.
                                main.mostCurrent._activity.AddView(main.mostCurrent._toolbar.getObject(), 0, 0,
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                        Common.DipToCurrent(56));
                                main.mostCurrent._cardview.Initialize(main.mostCurrent.activityBA, "CardView");
                                // A square card directly under the toolbar: width and height are
                                // both 100%x, so on a 1080 px wide screen it measures 1080 x 1080
                                // px.
                                main.mostCurrent._activity.AddView(main.mostCurrent._cardview.getObject(), 0,
                                        Common.DipToCurrent(56),
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA));
                                main.mostCurrent._gpuimageview.Initialize(main.mostCurrent.activityBA, "SelectedImageGPU");
                                // The GPU view fills the card. The sticker view and loading
                                // animation added later are stacked above it in the same panel.
                                main.mostCurrent._cardview.getPanel().AddView(main.mostCurrent._gpuimageview.getObject(), 0, 0,
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA));
                                main.mostCurrent._cardview.setElevation(Common.DipToCurrent(3));
                                main.mostCurrent._seekbar.Initialize(main.mostCurrent.activityBA, "SeekBar");
                                main.mostCurrent._seekbar.setVisible(false);
                                // The seek bar sits near the bottom of the card, at 90%x from its
                                // top, and stays hidden until the filter or beauty controls show
                                // it.
                                main.mostCurrent._cardview.getPanel().AddView(main.mostCurrent._seekbar.getObject(), 0,
                                        Common.PerXToCurrent(90.0F, main.mostCurrent.activityBA),
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                        LayoutParams.WRAP_CONTENT);
                                // Skips the memory and disk caches, so loading the same path again
                                // after a crop or reset reads the new file. The bitmap arrives in
                                // _gg_ongetbitmap.
                                main.mostCurrent._imageloader.GetBitmap2(main.mostCurrent.activityBA, "GG", "Tag",
                                        main._currentimagepath,
                                        main.mostCurrent._imageloader.getRO().SkipMemoryCache(true).DiskCacheStrategy("NONE"));
                                // Makes the toolbar the action bar. Menu item clicks go to
                                // _toolbar_menuitemclick through the "Toolbar" event prefix.
                                main.mostCurrent._toolbar.SetAsActionBar(main.mostCurrent.activityBA);
                                main.mostCurrent._toolbar.InitMenuListener();
                                main.mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(""));
                                main.mostCurrent._toolbar.setLogoBitmap(
                                        Common.LoadBitmap(File.getDirAssets(), "logo.png").getObject());
                                main.mostCurrent._actionbar.Initialize(main.mostCurrent.activityBA);
                                main.mostCurrent._actionbar.setShowUpIndicator(true);
                                main.mostCurrent._appcompat.SetElevation(main.mostCurrent._toolbar.getObject(),
                                        Common.DipToCurrent(4));
                                // Horizontal list with the event prefix "LV", served by
                                // _lv_getitemcount, _lv_oncreateviewholder, _lv_onbindviewholder
                                // and _lv_itemclick.
                                main.mostCurrent._itemlist.Initializer(main.mostCurrent.activityBA, "LV").ListView()
                                        .Horizontal().Build();
                                // The language code comes from Locale.getDefault().getLanguage().
                                // State 9 chooses the list's snap gravity from it.
                                _locale = new JavaObject();
                                _language = BA.ObjectToString(_locale.InitializeStatic("java.util.Locale")
                                        .RunMethodJO("getDefault", (Object[]) Common.Null)
                                        .RunMethod("getLanguage", (Object[]) Common.Null));
                                continue;
                            case 9:
                                state = 14;
                                if (_language.toLowerCase().equals("")) {
                                    state = 11;
                                    continue;
                                }
                                state = 13;
                                continue;
                            case 11:
                                state = 14;
                                main.mostCurrent._itemlist.StartSnapMode(Gravity.CENTER);
                                continue;
                            case 13:
                                state = 14;
                                main.mostCurrent._itemlist.StartSnapMode(Gravity.LEFT);
                                continue;
                            case 14:
                                state = 15;
                                main.mostCurrent._itemlist.Ripple().Color(-1772215330).Alpha(0.09F).Duration(200);
                                _activityobject = new JavaObject();
                                _activityobject.InitializeContext(main.processBA);
                                // CheckDeviceSize, defined at the end of this class, is run
                                // through reflection on this activity. The logged diagonal drives
                                // the size choices that follow.
                                main._devicediagonal = BA.ObjectToNumber(_activityobject.RunMethod("CheckDeviceSize",
                                        (Object[]) Common.Null));
                                Common.Log(BA.NumberToString(main._devicediagonal));
                                continue;
                            case 15:
                                state = 30;
                                // From API 20 the sizes come from the diagonal (states 17 to 27).
                                // Below it, state 29 uses a fixed layout of 30%x.
                                if (Phone.getSdkVersion() >= 20) {
                                    state = 17;
                                    continue;
                                }
                                state = 29;
                                continue;
                            case 17:
                                state = 18;
                                // The default list height is 30%x. A diagonal exactly equal to the
                                // constant tested next raises it to 38%x.
                                _mheight = Common.PerXToCurrent(30.0F, main.mostCurrent.activityBA);
                                continue;
                            case 18:
                                state = 21;
                                if (main._devicediagonal == 5.010389405914611) {
                                    state = 20;
                                }
                                continue;
                            case 20:
                                state = 21;
                                _mheight = Common.PerXToCurrent(38.0F, main.mostCurrent.activityBA);
                                continue;
                            case 21:
                                state = 22;
                                // The list top is 103.5%x + 56 dip, just under the toolbar and the
                                // square card with a 3.5%x gap. For example, 1080 px wide at
                                // density 3 gives about 1118 + 168 = 1286 px.
                                main.mostCurrent._activity.AddView(main.mostCurrent._itemlist.getObject(), 0,
                                        Common.PerXToCurrent(103.5F, main.mostCurrent.activityBA)
                                                + Common.DipToCurrent(56),
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA), _mheight);
                                main.mostCurrent._itemlist.CardView().Radius(Common.DipToCurrent(1))
                                        .CardElevation(Common.DipToCurrent(2))
                                        .Margins(Common.DipToCurrent(10), 0, 0, 0);
                                continue;
                            case 22:
                                state = 27;
                                if (main._devicediagonal == 5.010389405914611) {
                                    state = 24;
                                    continue;
                                }
                                state = 26;
                                continue;
                            case 24:
                                state = 27;
                                // Cells are 37%x for the matching diagonal and 25%x otherwise. On
                                // a 1080 px wide screen that is 400 or 270 px.
                                main._basesize = Common.PerXToCurrent(37.0F, main.mostCurrent.activityBA);
                                continue;
                            case 26:
                                state = 27;
                                main._basesize = Common.PerXToCurrent(25.0F, main.mostCurrent.activityBA);
                                continue;
                            case 27:
                                state = 30;
                                // Square image views that fill the whole cell on this path.
                                main._itemwidth = main._basesize;
                                main._itemheight = main._itemwidth;
                                continue;
                            case 29:
                                state = 30;
                                // Below API 20 the list starts at 101%x + 56 dip with a height of
                                // 30%x, and the list and card keep their corners from overlapping.
                                main.mostCurrent._activity.AddView(main.mostCurrent._itemlist.getObject(), 0,
                                        Common.PerXToCurrent(101.0F, main.mostCurrent.activityBA)
                                                + Common.DipToCurrent(56),
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                        Common.PerXToCurrent(30.0F, main.mostCurrent.activityBA));
                                main.mostCurrent._itemlist.CardView().Radius(Common.DipToCurrent(1))
                                        .CardElevation(Common.DipToCurrent(2))
                                        .Margins(Common.DipToCurrent(5), 0, Common.DipToCurrent(5), 0)
                                        .PreventCornerOverlap(false);
                                main.mostCurrent._cardview.setPreventCornerOverlap(false);
                                // Example at 1080 px wide and density 3: the cell is 324 px, the
                                // image width 324 - 30 = 294 px and the image height 294 - 48 =
                                // 246 px.
                                main._basesize = Common.PerXToCurrent(30.0F, main.mostCurrent.activityBA);
                                main._itemwidth = main._basesize - Common.DipToCurrent(10);
                                main._itemheight = main._itemwidth - Common.DipToCurrent(16);
                                continue;
                            case 30:
                                state = 31;
                                main.mostCurrent._listitems.Initialize();
                                _bottombar = new Hitex_CardView();
                                _bottombar.Initialize(main.mostCurrent.activityBA, "");
                                // The bottom bar spans the full width and the bottom 10% of the
                                // screen height.
                                main.mostCurrent._activity.AddView(_bottombar.getObject(), 0,
                                        Common.PerYToCurrent(90.0F, main.mostCurrent.activityBA),
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                        Common.PerYToCurrent(10.0F, main.mostCurrent.activityBA));
                                main.mostCurrent._bottombaritems.Initialize();
                                // The first slot starts 2%x from the left. Each pass of the loop
                                // advances this by 13.5%x.
                                _left = Common.PerXToCurrent(2.0F, main.mostCurrent.activityBA);
                                continue;
                            case 31:
                                state = 56;
                                step79 = 1;
                                // Loops i from 0 to _tabkeys.length - 1, which is 0 to 6. State 67
                                // tests the bound, 68 increments, and 56 runs after the loop.
                                limit79 = main._tabkeys.length - 1;
                                _i = 0;
                                state = 67;
                                continue;
                            case 33:
                                state = 34;
                                _parent = new PanelWrapper();
                                _parent.Initialize(main.mostCurrent.activityBA, "parent");
                                // Each slot is a 15%x square panel at _left, holding either the
                                // camera button or an icon with a label.
                                _bottombar.getPanel().AddView(_parent.getObject(), _left, 0,
                                        Common.PerXToCurrent(15.0F, main.mostCurrent.activityBA),
                                        Common.PerXToCurrent(15.0F, main.mostCurrent.activityBA));
                                continue;
                            case 34:
                                state = 51;
                                // tab 3 is the camera button, shown as a floating action button
                                if (_i == 3) {
                                    state = 36;
                                    continue;
                                }
                                state = 50;
                                continue;
                            case 36:
                                state = 37;
                                _fab = new FloatingActionButtonWrapper();
                                // Uses the "fab" event name, so taps go to _fab_click, which picks
                                // a new image once storage access is confirmed.
                                _fab.Initialize(main.mostCurrent.activityBA, "fab");
                                _fab.setColor(Color.BLACK);
                                _fab.setColorRipple(-1772215330);
                                _fab.setColorPressed(-10607650);
                                continue;
                            case 37:
                                state = 48;
                                // Diagonals of 6.5 inches or more get button type 0 at (2%x, 0).
                                // Smaller screens get type 1, placed by the branch below.
                                if (main._devicediagonal >= 6.5) {
                                    state = 39;
                                    continue;
                                }
                                state = 41;
                                continue;
                            case 39:
                                state = 48;
                                _parent.AddView(_fab.getObject(),
                                        Common.PerXToCurrent(2.0F, main.mostCurrent.activityBA), 0,
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                _fab.setType(0);
                                continue;
                            case 41:
                                state = 42;
                                continue;
                            case 42:
                                state = 47;
                                // At or below the 4.3087-inch limit the button is moved left and
                                // up by 1.1%x and 1.3%x. Otherwise it sits at (2%x, 1.25%y).
                                if (main._devicediagonal <= 4.30868272871065) {
                                    state = 44;
                                    continue;
                                }
                                state = 46;
                                continue;
                            case 44:
                                state = 47;
                                _parent.AddView(_fab.getObject(),
                                        -Common.PerXToCurrent(1.1F, main.mostCurrent.activityBA),
                                        -Common.PerXToCurrent(1.3F, main.mostCurrent.activityBA),
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                continue;
                            case 46:
                                state = 47;
                                _parent.AddView(_fab.getObject(),
                                        Common.PerXToCurrent(2.0F, main.mostCurrent.activityBA),
                                        Common.PerYToCurrent(1.25F, main.mostCurrent.activityBA),
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                continue;
                            case 47:
                                state = 48;
                                _fab.setType(1);
                                continue;
                            case 48:
                                state = 51;
                                _fab.setIcon(main.mostCurrent._layoutbuilder.GetDrawable("camera"));
                                continue;
                            case 50:
                                state = 51;
                                _ico = new LabelWrapper();
                                _ico.Initialize(main.mostCurrent.activityBA, "ico");
                                _icondrawable = new BitmapDrawable();
                                // The icon drawable is looked up by the tab key, for example
                                // "overlay" for index 0, and the label shows the matching
                                // _tabtitles entry.
                                _icondrawable.setObject((android.graphics.drawable.BitmapDrawable) main.mostCurrent._layoutbuilder
                                        .GetDrawable(main._tabkeys[_i]));
                                _ico.setBackground(_icondrawable.getObject());
                                _lbl = new LabelWrapper();
                                _lbl.Initialize(main.mostCurrent.activityBA, "");
                                _lbl.setText(BA.ObjectToCharSequence(main._tabtitles[_i]));
                                _lbl.setTextSize(10.0F);
                                _lbl.setGravity(Gravity.CENTER);
                                // The icon is a 6%x square at (5%x, 2%y). The 10 sp label below it
                                // spans the full 15%x slot starting at 6%y.
                                _parent.AddView(_ico.getObject(),
                                        Common.PerXToCurrent(5.0F, main.mostCurrent.activityBA),
                                        Common.PerYToCurrent(2.0F, main.mostCurrent.activityBA),
                                        Common.PerXToCurrent(6.0F, main.mostCurrent.activityBA),
                                        Common.PerXToCurrent(6.0F, main.mostCurrent.activityBA));
                                _parent.AddView(_lbl.getObject(), 0,
                                        Common.PerYToCurrent(6.0F, main.mostCurrent.activityBA),
                                        Common.PerXToCurrent(15.0F, main.mostCurrent.activityBA),
                                        LayoutParams.WRAP_CONTENT);
                                continue;
                            case 51:
                                state = 52;
                                // Added for every index, including 3, so positions in
                                // _bottombaritems keep matching _tabkeys indexes for the highlight
                                // code here and in ResumableSub_Ripple_Click.
                                main.mostCurrent._bottombaritems.Add(new LabelWrapper[]{_ico, _lbl});
                                continue;
                            case 52:
                                state = 55;
                                // Every slot except the camera button gets a ripple panel covering
                                // it. Its tag, {index, icon, label}, is what _ripple_click reads
                                // to know which tab was tapped.
                                if (_i != 3) {
                                    state = 54;
                                }
                                continue;
                            case 54:
                                state = 55;
                                _ripple = new PanelWrapper();
                                _ripple.Initialize(main.mostCurrent.activityBA, "Ripple");
                                _ripple.setTag(new Object[]{_i, _ico.getObject(), _lbl.getObject()});
                                _bottombar.getPanel().AddView(_ripple.getObject(), _left, 0,
                                        Common.PerXToCurrent(15.0F, main.mostCurrent.activityBA),
                                        Common.PerXToCurrent(15.0F, main.mostCurrent.activityBA));
                                main.mostCurrent._appcompat.SetClickEffect(main.mostCurrent.activityBA,
                                        _ripple.getObject(), true);
                                continue;
                            case 55:
                                state = 68;
                                // Slots advance by 13.5%x but are 15%x wide, so neighbours overlap
                                // by 1.5%x. The slot lefts are 2, 15.5, 29, 42.5, 56, 69.5 and
                                // 83%x, and the last one ends at 98%x.
                                _left += Common.PerXToCurrent(13.5F, main.mostCurrent.activityBA);
                                continue;
                            case 56:
                                state = 57;
                                // Highlights the starting tab (4, from _globals) with the color
                                // ResumableSub_Ripple_Click uses for a selected tab. The drawable
                                // is tinted before it is set again as the icon background.
                                main.mostCurrent._appcompat.SetDrawableTint(
                                        main.mostCurrent._layoutbuilder.GetDrawable(main._tabkeys[main._currenttab]),
                                        -10607650);
                                _labels = (LabelWrapper[]) main.mostCurrent._bottombaritems.Get(main._currenttab);
                                _icon = _labels[0];
                                _label = _labels[1];
                                _icon.setBackground(
                                        main.mostCurrent._layoutbuilder.GetDrawable(main._tabkeys[main._currenttab]));
                                _label.setTextColor(-10607650);
                                // The sticker view is added after the GPU view, so stickers draw
                                // above the image, and it covers the same square.
                                main.mostCurrent._stickerview.Initialize(main.mostCurrent.activityBA, "SV");
                                main.mostCurrent._cardview.getPanel().AddView(main.mostCurrent._stickerview.getObject(), 0, 0,
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA));
                                main.mostCurrent._stickerview.ConfigDefaultIcons();
                                // Shows the list and fills it with the "hats" mask group, which
                                // matches the initial _currentmaskname.
                                main.mostCurrent._itemlist.Show();
                                main._showmasks("hats");
                                // The loading animation is added last, so it covers the card while
                                // an overlay or screen loads. It stays hidden and looped until
                                // _lv_itemclick plays it.
                                main.mostCurrent._loadinganimation.Initialize(main.mostCurrent.activityBA, "Lottie");
                                main.mostCurrent._cardview.getPanel().AddView(main.mostCurrent._loadinganimation.getObject(),
                                        0, 0,
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                        Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA));
                                main.mostCurrent._loadinganimation.setPadding(new int[]{Common.DipToCurrent(10),
                                        Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10)});
                                main.mostCurrent._loadinganimation.setColor(-2131035398);
                                main.mostCurrent._loadinganimation.SetAnimation(File.getDirAssets(), "loading.json");
                                main.mostCurrent._loadinganimation.SetLoop(true);
                                main.mostCurrent._loadinganimation.setVisible(false);
                                // Installs the native listener that raises the seekbar_* events,
                                // then sets the range used by the filter adjuster.
                                main._bindseekbarlistener(main.mostCurrent._seekbar, "SeekBar");
                                main.mostCurrent._seekbar.setMax(100);
                                // Sleep(0) hands control back to the message loop. The object
                                // resumes at state 69 on a later pass.
                                Common.Sleep(main.mostCurrent.activityBA, this, 0);
                                state = 69;
                                break;
                            case 57:
                                state = 66;
                                // States 59 to 62 form a try block. An exception there jumps to
                                // 65, which ends the check and goes on to state 66 and the
                                // analytics setup.
                                catchState = 65;
                                state = 59;
                                continue;
                            case 59:
                                state = 60;
                                catchState = 65;
                                continue;
                            case 60:
                                state = 63;
                                // Opens the update dialog only when the remote <prefix>_update
                                // value is greater than this build's version code. The default set
                                // in _initremoteconfig equals that code, and this check reads
                                // whatever values are active now; the fetch just started activates
                                // its values only in _firebase_onfetchcomplete.
                                if (B4AApplication.getVersionCode()
                                        < main._remoteconfig.getLong(main._fcm_name + "_update")) {
                                    state = 62;
                                }
                                continue;
                            case 62:
                                state = 63;
                                Common.Log("_update = " + main._remoteconfig.getString(main._fcm_name + "_update"));
                                // Waits 300 ms. State 70 then starts updatedialog and returns to
                                // state 63.
                                Common.Sleep(main.mostCurrent.activityBA, this, 300);
                                state = 70;
                                break;
                            case 63:
                                state = 66;
                                continue;
                            case 65:
                                state = 66;
                                catchState = 0;
                                continue;
                            case 66:
                                state = -1;
                                catchState = 0;
                                main.mostCurrent._analytics.Initialize();
                                continue;
                            case 67:
                                state = 56;
                                // The usual for-loop test for either step sign. With step79 = 1 it
                                // means _i <= limit79.
                                if (step79 > 0 && _i <= limit79 || step79 < 0 && _i >= limit79) {
                                    state = 33;
                                }
                                continue;
                            case 68:
                                state = 67;
                                _i = _i + 0 + step79;
                                continue;
                            case 69:
                                state = 57;
                                // Loads the app typeface before the remote config set-up.
                                _apptypeface = new Mellalix_TypeFace();
                                _apptypeface.Initialize(main.mostCurrent.activityBA, "iransans_light.ttf", true);
                                main._initremoteconfig();
                                continue;
                            case 70:
                                state = 63;
                                Common.StartActivity(main.processBA, updatedialog.getObject());
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    // With catchState 0 the exception escapes to the caller. Otherwise it is
                    // recorded as the last exception and the machine continues at catchState.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Rebuilt each time _onCreateOptionsMenu raises activity_createmenu. Item ids 0 to 4 are the
     * values _toolbar_menuitemclick switches on. The first three (reset, beauty, done) always show
     * as icons in the bar; the last two appear only in the overflow menu.
     */
    public static String _activity_createmenu(ACMenuWrapper _menu) throws Exception {
        _menu.Clear();
        _menu.Add2(0, 1, BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA, "Menu0")),
                mostCurrent._layoutbuilder.GetDrawable("reset")).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
        _menu.Add2(1, 1, BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA, "Menu1")),
                mostCurrent._layoutbuilder.GetDrawable("beauty")).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
        _menu.Add2(2, 2, BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA, "Menu2")),
                mostCurrent._layoutbuilder.GetDrawable("done")).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
        _menu.Add(3, 3, BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA, "Menu3")),
                (Bitmap) Common.Null).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_NEVER);
        _menu.Add(4, 4, BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA, "Menu4")),
                (Bitmap) Common.Null).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_NEVER);
        return "";
    }

    public static String _activity_destroy() throws Exception {
        Common.Log("Activity_Destroy");
        // Releases the skin smoothing resources when the activity is destroyed.
        mostCurrent._skinsmoothing.onDestroy();
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        boolean _result = false;
        // Only the back key is handled. Any other key returns false, so HandleKeyDelayed lets the
        // default handling run.
        if (_keycode == KeyEvent.KEYCODE_BACK) {
            // a second back press within two seconds closes the application
            if (_lastbackpresstime + 2000L > DateTime.getNow()) {
                mostCurrent._activity.Finish();
                Common.ExitApplication();
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA,
                        "Exit_Toast")), false);
                // Example: a first press at 10000 ms stores 10000. A press at 11500 finds 12000 >
                // 11500 and exits. A press at 12500 instead shows the toast again and stores
                // 12500.
                _lastbackpresstime = DateTime.getNow();
                // Returning true consumes the key, so HandleKeyDelayed does not call finish()
                // after the toast.
                _result = true;
            }
        }
        return _result;
    }

    /**
     * Entry point for results of StartActivityForResult calls made with the "Activity" prefix. It
     * runs the state machine below.
     */
    public static void _activity_onactivityresult(int _resultcode, IntentWrapper _data) throws Exception {
        ResumableSub_Activity_onActivityResult rsub = new ResumableSub_Activity_onActivityResult(null, _resultcode, _data);
        rsub.resume(processBA, null);
    }

    /**
     * Routes a child activity's result. The result code picks OK, cancelled or first-user. On OK,
     * the requestCode extra picks crop, mask or text handling.
     */
    public static class ResumableSub_Activity_onActivityResult extends BA.ResumableSub {
        public ResumableSub_Activity_onActivityResult(main parent, int _resultcode, IntentWrapper _data) {
            this.parent = parent;
            this._resultcode = _resultcode;
            this._data = _data;
        }

        main parent;
        int _resultcode;
        IntentWrapper _data;
        int _requestcode = 0;
        String _address = "";
        String _text = "";
        int _textcolor = 0;
        int _shadowcolor = 0;
        Mellalix_TextSticker _textsticker = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 34;
                        // switchObjectToInt returns the position of the first matching value: 0
                        // for RESULT_OK, 1 for RESULT_CANCELED, 2 for RESULT_FIRST_USER, or -1 for
                        // anything else, which falls to default and ends at state 34.
                        switch (BA.switchObjectToInt(_resultcode, main._activityresult.RESULT_OK,
                                main._activityresult.RESULT_CANCELED, main._activityresult.RESULT_FIRST_USER)) {
                            case 0:
                                state = 3;
                                continue;
                            case 1:
                                state = 31;
                                continue;
                            case 2:
                                state = 33;
                                continue;
                            default:
                                continue;
                        }
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 29;
                        // An OK result without data ends without any change.
                        if (_data != null) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // Read from the returned intent's extras, not from the platform request
                        // code. The launches in this class put the same key into their outgoing
                        // intents.
                        _requestcode = (int) BA.ObjectToNumber(_data.GetExtra("requestCode"));
                        continue;
                    case 7:
                        state = 28;
                        // A request code matching none of the three constants leaves everything
                        // unchanged.
                        if (_requestcode == main._request_code_crop) {
                            state = 9;
                            continue;
                        }
                        if (_requestcode == main._request_code_mask) {
                            state = 11;
                            continue;
                        }
                        if (_requestcode == main._request_code_text) {
                            state = 13;
                        }
                        continue;
                    case 9:
                        state = 28;
                        // Takes the cropped image's path. After Sleep(0), state 35 reloads it
                        // through GG, which also resets _sourcebitmap and the filter.
                        main._currentimagepath = BA.ObjectToString(_data.GetExtra("CurrentImagePath"));
                        Common.Sleep(main.mostCurrent.activityBA, this, 0);
                        state = 35;
                        break;
                    case 11:
                        state = 28;
                        // Remembers the chosen mask group, loads the chosen mask through G2 (where
                        // _g2_ongetbitmap adds it as a sticker) and refills the list with that
                        // group.
                        main._currentmaskname = BA.ObjectToString(_data.GetExtra("name"));
                        _address = BA.ObjectToString(_data.GetExtra("mask"));
                        main.mostCurrent._imageloader.GetBitmap(main.mostCurrent.activityBA, "G2", _address);
                        main._showmasks(main._currentmaskname);
                        break;
                    case 13:
                        state = 14;
                        // Text and both colors are read before any check. Only a non-empty text
                        // creates a sticker.
                        _text = BA.ObjectToString(_data.GetExtra("text"));
                        _textcolor = (int) BA.ObjectToNumber(_data.GetExtra("textColor"));
                        _shadowcolor = (int) BA.ObjectToNumber(_data.GetExtra("shadowColor"));
                        continue;
                    case 14:
                        state = 27;
                        if (!_text.equals("")) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 17;
                        _textsticker = new Mellalix_TextSticker();
                        _textsticker.Initialize(main.mostCurrent.activityBA);
                        _textsticker.setText(_text);
                        _textsticker.setTextColor(_textcolor);
                        continue;
                    case 17:
                        state = 20;
                        // -11 means no shadow was chosen
                        if (_shadowcolor != -11) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        state = 20;
                        _textsticker.ShadowLayer(5.0F, 0.0F, 1.0F, _shadowcolor);
                        continue;
                    case 20:
                        state = 21;
                        // New and edited text stickers are drawn in a bold variant of
                        // _currenttypeface.
                        _textsticker.setTypeface(AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                                TypefaceWrapper.CreateNew(main._currenttypeface.getObject(), Typeface.BOLD)));
                        _textsticker.ResizeText();
                        continue;
                    case 21:
                        state = 26;
                        // With update true the current sticker, normally the one that was
                        // double-tapped, is replaced. Otherwise the text is added as a new
                        // sticker.
                        if (BA.ObjectToBoolean(_data.GetExtra("update"))) {
                            state = 23;
                            continue;
                        }
                        state = 25;
                        continue;
                    case 23:
                        state = 26;
                        main.mostCurrent._stickerview.Replace2(AbsObjectWrapper.ConvertToWrapper(new Sticker(),
                                _textsticker.getObject()), true);
                        continue;
                    case 25:
                        state = 26;
                        main.mostCurrent._stickerview.AddSticker(AbsObjectWrapper.ConvertToWrapper(new Sticker(),
                                _textsticker.getObject()));
                        continue;
                    case 26:
                        state = 27;
                        continue;
                    case 27:
                        state = 28;
                        break;
                    case 28:
                        state = 29;
                        continue;
                    case 29:
                        state = 34;
                        continue;
                    case 31:
                        state = 34;
                        Common.Log("CANCELED");
                        continue;
                    case 33:
                        state = 34;
                        Common.Log("FIRST_USER");
                        continue;
                    case 34:
                        state = -1;
                        continue;
                    case 35:
                        state = 28;
                        main.mostCurrent._imageloader.GetBitmap2(main.mostCurrent.activityBA, "GG", "Tag",
                                main._currentimagepath,
                                main.mostCurrent._imageloader.getRO().SkipMemoryCache(true).DiskCacheStrategy("NONE"));
                        break;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * Called by the runtime after a permission request, and called directly with true by
     * _done_click, _fab_click and ResumableSub_Ripple_Click below API 20. A storage grant first
     * makes sure the output folder under Pictures exists, then carries out _pendingaction.
     */
    public static String _activity_permissionresult(String _permission, boolean _result) throws Exception {
        // A denied permission only shows a toast, and the pending action is kept for the next
        // attempt.
        if (!_result) {
            Common.ToastMessageShow(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA,
                    "Main_Act_NoPermis_toast")), true);
        } else {
            if (_permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (Common.Not(File.IsDirectory(File.getDirRootExternal(), "Pictures/Photoshop Ax"))) {
                    File.MakeDir(File.getDirRootExternal(), "Pictures/Photoshop Ax");
                }
                if (_pendingaction == 2) {
                    Common.StartActivity(processBA, gallery.getObject());
                } else if (_pendingaction == 3) {
                    // play the shutter sound only in normal ringer mode
                    if (Phone.GetRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                        // The player is created on first use and reused, and the shutter sound is
                        // loaded again for each save.
                        if (Common.Not(_player.IsInitialized())) {
                            _player.Initialize2(processBA, "");
                        }
                        _player.Load(File.getDirAssets(), "camera_shutter.mp3");
                        _player.Play();
                    }
                    // Example: "/data/files/default.webp" gives the file name "default.webp" and
                    // the output name "default_" + the current time in ms + ".jpg", so each save
                    // gets a new name.
                    String _filename = _currentimagepath.substring(_currentimagepath.lastIndexOf("/") + 1);
                    String _outputname = _filename.substring(0, _filename.lastIndexOf(".")) + "_"
                            + BA.NumberToString(DateTime.getNow()) + ".jpg";
                    if (Common.Not(File.IsDirectory(File.getDirRootExternal(), "Pictures/Photoshop Ax"))) {
                        File.MakeDir(File.getDirRootExternal(), "Pictures/Photoshop Ax");
                    }
                    // Sticker borders and handles are hidden before the capture so they do not
                    // appear in the saved picture. They return on the next sticker click.
                    mostCurrent._stickerview.setShowBorder(false);
                    mostCurrent._stickerview.setShowIcons(false);
                    mostCurrent._stickerview.Invalidate();
                    File.OutputStreamWrapper _out = new File.OutputStreamWrapper();
                    try {
                        mostCurrent._bitmaphelper.InitializeContext(processBA);
                        CanvasWrapper.BitmapWrapper _merged = new CanvasWrapper.BitmapWrapper();
                        // Captures the card as drawn, including the sticker layer above the image.
                        _merged.setObject((Bitmap) mostCurrent._bitmaphelper.RunMethod("getScreenShot",
                                new Object[]{mostCurrent._cardview.getObject()}));
                        // setMergeBitmaps draws that capture over the filtered image, stretched to
                        // the image's size, and returns the filtered bitmap. The saved JPEG
                        // therefore has the image's resolution rather than the card's.
                        _merged.setObject((Bitmap) mostCurrent._bitmaphelper.RunMethod("setMergeBitmaps",
                                new Object[]{_merged.getObject(),
                                        mostCurrent._gpuimageview.getGPUImage().getGetBitmapWithFilterApplied().getObject()}));
                        _out = File.OpenOutput(File.getDirRootExternal(),
                                "Pictures/Photoshop Ax/" + _outputname, false);
                        // Written as JPEG at quality 100 to the Pictures folder opened above.
                        _merged.WriteToStream(_out.getObject(), 100,
                                BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
                        _out.Close();
                        // The media scan makes the new file visible to gallery apps right away.
                        tasks._scanmediafile(mostCurrent.activityBA, File.getDirRootExternal(),
                                "Pictures/Photoshop Ax/" + _outputname);
                        Common.ToastMessageShow(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA,
                                "Main_Act_SavSucs_toast")), true);
                    } catch (Exception e) {
                        // On any failure the stream is closed if it was opened, and a failure
                        // toast replaces the success toast.
                        processBA.setLastException(e);
                        if (_out.IsInitialized()) {
                            _out.Close();
                        }
                        Common.ToastMessageShow(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA,
                                "Main_Act_NoSavSucs_toast")), false);
                    }
                } else if (mostCurrent._stickerview.getStickerCount() >= 1) {
                    // Pending action 0 with stickers on the image: the user is asked before a new
                    // image is chosen. The message is the first text, then the sticker count, then
                    // the second text.
                    String _msgstart = tasks._getstringbyname(mostCurrent.activityBA, "Main_SavChng_MsgBox_Msg1");
                    String _count = BA.NumberToString(mostCurrent._stickerview.getStickerCount());
                    CharSequence _message = BA.ObjectToCharSequence(_msgstart + _count
                            + tasks._getstringbyname(mostCurrent.activityBA, "Main_SavChng_MsgBox_Msg2"));
                    CharSequence _title = BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA,
                            "Main_SavChng_MsgBox_Titl"));
                    String _positive = tasks._getstringbyname(mostCurrent.activityBA, "Main_SavChng_MsgBox_Negativ");
                    String _cancel = tasks._getstringbyname(mostCurrent.activityBA, "Main_SavChng_MsgBox_Cancell");
                    // Msgbox2 returns the pressed button. Positive removes the stickers and then
                    // opens the chooser, negative opens the chooser and keeps the stickers, and
                    // cancel does nothing.
                    int _answer = Common.Msgbox2(_message, _title, _positive, _cancel,
                            tasks._getstringbyname(mostCurrent.activityBA, "Main_SavChng_MsgBox_Posetiv"),
                            (Bitmap) Common.Null, mostCurrent.activityBA);
                    if (_answer == DialogInterface.BUTTON_POSITIVE) {
                        mostCurrent._stickerview.RemoveAllStickers();
                        _contentchooser.Show(processBA, "image/*", "Choose image");
                    } else if (_answer == DialogInterface.BUTTON_NEGATIVE) {
                        _contentchooser.Show(processBA, "image/*", "Choose image");
                    }
                } else {
                    // With no stickers the chooser opens directly. The picked image arrives in
                    // _cc_result.
                    _contentchooser.Show(processBA, "image/*", "Choose image");
                }
            }
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Needs a loaded source bitmap. It shows the seek bar for skin smoothing with a range of 0 to
     * 1000, and the smoothing runs when the finger is lifted.
     */
    public static String _beauty_click() throws Exception {
        if (mostCurrent._sourcebitmap.IsInitialized()) {
            mostCurrent._seekbar.SetVisibleAnimated(1000, true);
            mostCurrent._seekbar.setTag("skin");
            mostCurrent._seekbar.setMax(1000);
        } else {
            Common.Log("bitmap is not initialized !");
        }
        return "";
    }

    public static String _btncancell_click() throws Exception {
        Common.Log("btnCancell_click");
        mostCurrent._cardview.setVisible(true);
        return "";
    }

    /**
     * When the user picked an image, launches the crop activity with the resolved absolute path
     * and the crop request code. Nothing happens if the chooser was cancelled.
     */
    public static String _cc_result(boolean _success, String _dir, String _filename) throws Exception {
        if (_success) {
            Mellalix_Intent _intent = new Mellalix_Intent();
            _intent.Initialize2(cropview.getObject()).PutExtra("requestCode", _request_code_crop);
            _intent.PutExtra("CurrentImagePath", _resolveimagepath(_filename));
            _activityresult.StartActivityForResult(processBA, "Activity", _intent.getObject());
        }
        return "";
    }

    /**
     * Marks save as the pending action. The save itself runs in _activity_permissionresult once
     * storage access is confirmed, directly below API 20.
     */
    public static String _done_click() throws Exception {
        _pendingaction = 3;
        if (Phone.getSdkVersion() >= 20) {
            _permissions.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            _activity_permissionresult("android.permission.WRITE_EXTERNAL_STORAGE", true);
        }
        return "";
    }

    /**
     * Marks picking a new image as the pending action (0). The chooser opens from
     * _activity_permissionresult after storage access is confirmed.
     */
    public static String _fab_click() throws Exception {
        _pendingaction = 0;
        if (Phone.getSdkVersion() >= 20) {
            _permissions.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            _activity_permissionresult("android.permission.WRITE_EXTERNAL_STORAGE", true);
        }
        return "";
    }

    /**
     * Sets defaults for the keys under _fcm_name and starts a fetch. The result arrives in
     * _firebase_onfetchcomplete through the "FireBase" event prefix.
     */
    public static String _initremoteconfig() throws Exception {
        _remoteconfig.Initialize(processBA, "FireBase");
        FirebaseRemoteConfigwrapper.FirebaseRemoteConfigSettingsBuilder _settings =
                new FirebaseRemoteConfigwrapper.FirebaseRemoteConfigSettingsBuilder();
        Map _p = new Map();
        _settings.Initialize().setDeveloperModeEnabled(false);
        _remoteconfig.setConfigSettings(_settings.build());
        _p.Initialize();
        // The default for the update key is this build's version code, so the update check in
        // _activity_create stays false until a larger value has been fetched and activated.
        _p.Put(_fcm_name + "_update", B4AApplication.getVersionCode());
        _p.Put(_fcm_name + "_update_Market", "Bazzar");
        _p.Put(_fcm_name + "_update_Link", "https://cafebazaar.ir/app/" + B4AApplication.getPackageName() + "");
        _p.Put(_fcm_name + "", false);
        _p.Put(_fcm_name + "__update_bybuild", true);
        _remoteconfig.setDefaults(_p);
        _remoteconfig.setDefaults3(0);
        _remoteconfig.fetch2(0L);
        return "";
    }

    /**
     * Fetched values take effect only after activateFetched, and only when the fetch succeeded.
     */
    public static String _firebase_onfetchcomplete(boolean _success) throws Exception {
        Common.LogColor("FetchComplete [success: " + BA.ObjectToString(_success) + "]", Color.RED);
        if (_success) {
            _remoteconfig.activateFetched();
        }
        return "";
    }

    /**
     * Mask bitmaps loaded through G2 become quick stickers. A bitmap of exactly 256 x 256 pixels
     * is rejected with a toast instead.
     */
    public static String _g2_ongetbitmap(Object _sender, CanvasWrapper.BitmapWrapper _bitmap) throws Exception {
        if (_bitmap.getWidth() != 256 || _bitmap.getHeight() != 256) {
            mostCurrent._stickerview.AddQuickSticker(_bitmap);
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA,
                    "Main_G2_onGetBitmap_Tost")), false);
        }
        return "";
    }

    /**
     * Paths starting with "/" are returned unchanged. Anything else is treated as a content URI
     * and resolved through the resolver's _data column.
     */
    public static String _resolveimagepath(String _path) throws Exception {
        if (!_path.startsWith("/")) {
            ContentResolverWrapper.UriWrapper _u = new ContentResolverWrapper.UriWrapper();
            String[] _cols = {"_data"};
            ContentResolverWrapper _cr = new ContentResolverWrapper();
            _cr.Initialize("");
            SQL.CursorWrapper _cur;
            if (_path.startsWith("content://com.android.providers.media.documents")) {
                String _id = _path.substring(_path.indexOf("") + 3);
                _u.Parse("content://media/external/images/media");
                _cur = _cr.Query(_u, _cols, "", new String[]{_id}, "");
            } else {
                _u.Parse(_path);
                _cur = _cr.Query(_u, _cols, "", (String[]) Common.Null, "");
            }
            try {
                // Reads the first row. The cursor is closed in finally even when reading the row
                // fails.
                _cur.setPosition(0);
                _path = _cur.GetString("_data");
            } finally {
                _cur.Close();
            }
        }
        return _path;
    }

    /**
     * Every load of the current image arrives here. It becomes the new _sourcebitmap, and the
     * filter is reset to the sharpen filter that the Normal filter item also uses.
     */
    public static String _gg_ongetbitmap(Object _sender, CanvasWrapper.BitmapWrapper _bitmap) throws Exception {
        mostCurrent._gpuimageview.setScaleType(mostCurrent._gpuimageview.SCALE_TYPE_CENTER_INSIDE);
        mostCurrent._sourcebitmap = _bitmap;
        mostCurrent._gpuimageview.setFilter(mostCurrent._filtertools.GPUImageSharpenFilter());
        mostCurrent._gpuimageview.setBitmap(_bitmap);
        return "";
    }

    /**
     * Result of an overlay or screen load. _sender is the mutable copy of _sourcebitmap passed in
     * _lv_itemclick, and _bitmap is the loaded overlay.
     */
    public static String _glide_ongetbitmap(Object _sender, CanvasWrapper.BitmapWrapper _bitmap) throws Exception {
        CanvasWrapper.BitmapWrapper _imagebitmap = new CanvasWrapper.BitmapWrapper();
        _imagebitmap.setObject((Bitmap) _sender);
        // screens are blended with SCREEN, overlays with OVERLAY
        String _mode = _currenttab == 2 ? "SCREEN" : "OVERLAY";
        // Blend draws the overlay into the copy, not into _sourcebitmap. Choosing another overlay
        // therefore replaces the previous result instead of adding to it.
        mostCurrent._gpuimageview.setBitmap(AbsObjectWrapper.ConvertToWrapper(
                new CanvasWrapper.BitmapWrapper(),
                (Bitmap) mostCurrent._bitmaphelper.RunMethod("Blend",
                        new Object[]{_bitmap.getObject(), _imagebitmap.getObject(), _mode})));
        // The animation started in _lv_itemclick stops here on success, or in _glide_onloadfailed
        // on failure.
        mostCurrent._loadinganimation.CancelAnimation();
        mostCurrent._loadinganimation.setVisible(false);
        return "";
    }

    public static String _glide_onloadfailed(Object _sender, Object _errordrawable) throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA,
                "Main_Glide_onLoadFailed_Tost")), false);
        mostCurrent._loadinganimation.CancelAnimation();
        mostCurrent._loadinganimation.setVisible(false);
        return "";
    }

    /**
     * Runs on every activity create, after _process_globals. It recreates the per-activity views
     * and wrappers, which _activity_create initializes later, and resets the per-screen statics.
     */
    public static String _globals() throws Exception {
        _lastbackpresstime = 0L;
        mostCurrent._toolbar = new ACToolbarLightWrapper();
        mostCurrent._itemlist = new Hitex_LayoutView();
        mostCurrent._actionbar = new ACActionBar();
        mostCurrent._loadinganimation = new Mellalix_LottieAnimationView();
        mostCurrent._appcompat = new AppCompatBase();
        mostCurrent._layoutbuilder = new XmlLayoutBuilder();
        mostCurrent._bitmaphelper = new JavaObject();
        mostCurrent._imageloader = new Hitex_Glide();
        mostCurrent._cardview = new Hitex_CardView();
        mostCurrent._gpuimageview = new Mellalix_GpuImageView();
        mostCurrent._filtertools = new Mellalix_GpuImageFilterTools();
        mostCurrent._filteradjuster = new Mellalix_FilterAdjuster();
        mostCurrent._currentfilter = new Mellalix_GpuImageFilter();
        mostCurrent._utils = new Hitex_Utils();
        // The order fixes the tab indexes: 0 overlay, 1 filter, 2 effect, 3 camera, 4 sticker, 5
        // text, 6 gallery.
        _tabkeys = new String[]{"overlay", "filter", "effect", "camera", "sticker", "text", "gallery"};
        // Emptied here. _activity_create fills it from the string resources.
        _tabtitles = new String[0];
        mostCurrent._bottombaritems = new List();
        _phone = new Phone();
        _currentimagepath = "";
        _webpdecoder = new Mellalix_WebpDecoder();
        mostCurrent._listitems = new List();
        // The screen starts on the sticker tab (4), whose list is the mask group.
        _currenttab = 4;
        mostCurrent._stickerview = new Mellalix_StickerView();
        mostCurrent._skinsmoothing = new Mellalix_HighPassSkinSmoothing();
        mostCurrent._sourcebitmap = new CanvasWrapper.BitmapWrapper();
        _currentmaskname = "hats";
        mostCurrent._seekbar = new ACSeekBarWrapper();
        // Built from the font fields, which _process_globals must already have loaded. This order,
        // not the declaration order, is the order of the font list.
        mostCurrent._typefaces = new TypefaceWrapper[]{_font_iransans, _font_dimaesfahan,
                _font_dimamoalemblack, _font_dimasogand, _font_yekan, _font_nastaliq, _font_neirizi, _font_badkhat,
                _font_bardiya, _font_bita, _font_cairo, _font_atlantisfound, _font_azteka, _font_bank, _font_barcelona,
                _font_baumans, _font_bigbook, _font_blacksword, _font_blank, _font_bomba, _font_brannboll};
        // 21 entries, one per _typefaces element, because the font tab reads both arrays at the
        // same index.
        _fonttitles = new String[]{"",
                "", "", "",
                "", "",
                "", "", "",
                "", "", "", "", "",
                "", "", "", "", "", "", ""};
        _pendingaction = 0;
        _basesize = 0;
        _itemwidth = 0;
        _itemheight = 0;
        _devicediagonal = 0.0;
        mostCurrent._datafile = new RandomAccessFile();
        mostCurrent._analytics = new FirebaseAnalyticsWrapper();
        return "";
    }

    /**
     * The list asks for its size here, so it always matches the current _listitems after
     * notifyDataSetChanged.
     */
    public static int _lv_getitemcount() throws Exception {
        return mostCurrent._listitems.getSize();
    }

    /**
     * Handles a click on list position _position. What happens depends on _currenttab, because
     * that tab built the current list contents.
     */
    public static String _lv_itemclick(PanelWrapper _item, int _position) throws Exception {
        _model _mdl = (_model) mostCurrent._listitems.Get(_position);
        switch (_currenttab) {
            case 0: {
                // Overlays (tab 0) and screens (tab 2) show the animation while loading. It is
                // hidden again in _glide_ongetbitmap or _glide_onloadfailed.
                mostCurrent._loadinganimation.setVisible(true);
                mostCurrent._loadinganimation.PlayAnimation();
                JavaObject _j = new JavaObject();
                _j.InitializeContext(processBA);
                // Glide loads the item's full address, with a fresh mutable copy of _sourcebitmap
                // as the request tag. _glide_ongetbitmap receives that copy as _sender and blends
                // the two.
                mostCurrent._imageloader.GetBitmap2(mostCurrent.activityBA, "Glide",
                        _j.RunMethod("CopyBitmap", new Object[]{mostCurrent._sourcebitmap.getObject()}),
                        _mdl.Normal_Adress, mostCurrent._imageloader.getRO());
                break;
            }
            case 1:
                // Position 0 is the Normal entry inserted by ResumableSub_Ripple_Click and maps to
                // the sharpen filter. Other positions map to filter index _position - 1, so
                // position 3 applies filter 2.
                if (_position == 0) {
                    mostCurrent._currentfilter = mostCurrent._filtertools.GPUImageSharpenFilter();
                } else {
                    mostCurrent._currentfilter = mostCurrent._filtertools.ApplyFilter(processBA, _position - 1);
                    mostCurrent._filteradjuster.Initialize(mostCurrent._currentfilter);
                    // The seek bar appears only for adjustable filters. Its value starts at 50 of
                    // 100, and the same 50 is applied to the filter right away.
                    mostCurrent._seekbar.SetVisibleAnimated(1000, mostCurrent._filteradjuster.getCanAdjust());
                    if (mostCurrent._filteradjuster.getCanAdjust()) {
                        mostCurrent._seekbar.setTag("filter");
                        mostCurrent._seekbar.setMax(100);
                        mostCurrent._seekbar.setValue(50);
                        mostCurrent._filteradjuster.Adjust(50);
                    }
                }
                mostCurrent._gpuimageview.setFilter(mostCurrent._currentfilter);
                break;
            case 2: {
                mostCurrent._loadinganimation.setVisible(true);
                mostCurrent._loadinganimation.PlayAnimation();
                JavaObject _j = new JavaObject();
                _j.InitializeContext(processBA);
                mostCurrent._imageloader.GetBitmap2(mostCurrent.activityBA, "Glide",
                        _j.RunMethod("CopyBitmap", new Object[]{mostCurrent._sourcebitmap.getObject()}),
                        _mdl.Normal_Adress, mostCurrent._imageloader.getRO());
                break;
            }
            case 4: {
                // the first item opens the mask chooser
                if (_position == 0) {
                    Mellalix_Intent _intent = new Mellalix_Intent();
                    _intent.Initialize2(masks.getObject()).PutExtra("requestCode", _request_code_mask);
                    _activityresult.StartActivityForResult(processBA, "Activity", _intent.getObject());
                    break;
                }
                // Position 1 and later are mask images. Child 2 is the image view whose tag2 holds
                // the mask address set in _lv_onbindviewholder.
                Hitex_ImageView _imgv = new Hitex_ImageView();
                _imgv.setObject((ImageView2) _item.GetView(2).getObject());
                mostCurrent._imageloader.GetBitmap(mostCurrent.activityBA, "G2", BA.ObjectToString(_imgv.getTag2()));
                break;
            }
            case 5:
                // Acts only when the selected sticker is text; a null current sticker fails the
                // instanceof test and nothing happens. The chosen font also becomes
                // _currenttypeface for later new text.
                if (mostCurrent._stickerview.getCurrentSticker().getObjectOrNull() instanceof TextSticker) {
                    Mellalix_TextSticker _textsticker = new Mellalix_TextSticker();
                    _textsticker.setObject((TextSticker) mostCurrent._stickerview.getCurrentSticker().getObject());
                    _currenttypeface = _mdl.typeface;
                    _textsticker.setTypeface(_currenttypeface);
                    _textsticker.ResizeText();
                    mostCurrent._stickerview.Invalidate();
                }
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Children are read by position in the order _lv_oncreateviewholder adds them: 0 image, 1
     * title label, 2 image view for masks, 3 font label. Changing the order in one method requires
     * the same change in the other.
     */
    public static String _lv_onbindviewholder(PanelWrapper _item, int _position) throws Exception {
        _model _mdl = (_model) mostCurrent._listitems.Get(_position);
        ImageViewWrapper _img = new ImageViewWrapper();
        _img.setObject((ImageView) _item.GetView(0).getObject());
        LabelWrapper _lbl = new LabelWrapper();
        _lbl.setObject((TextView) _item.GetView(1).getObject());
        Hitex_ImageView _imgv = new Hitex_ImageView();
        _imgv.setObject((ImageView2) _item.GetView(2).getObject());
        LabelWrapper _back = new LabelWrapper();
        _back.setObject((TextView) _item.GetView(3).getObject());
        try {
            // Types 3 (masks and the add-sticker entry) show only the mask image view, loaded by
            // Glide with the placeholder and error bitmaps. The address is kept in tag2 for
            // _lv_itemclick.
            if (_mdl.Types == 3) {
                _imgv.setVisible(true);
                _lbl.setVisible(false);
                _img.setVisible(false);
                _back.setVisible(false);
                mostCurrent._imageloader.Load2(mostCurrent.activityBA, _mdl.Thumbnail_Adress)
                        .Apply(mostCurrent._imageloader.getRO().Placeholder(_placeholderbitmap).Error(_defaultbitmap))
                        .Into(AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), _imgv.getObject()));
                _imgv.setTag2(_mdl.Thumbnail_Adress);
            } else if (_mdl.Types == 4) {
                // Types 4 (fonts) show only the font label, with the title drawn in the row's
                // typeface.
                _imgv.setVisible(false);
                _img.setVisible(false);
                _lbl.setVisible(false);
                _back.setVisible(true);
                _back.setText(BA.ObjectToCharSequence(_mdl.Title));
                _back.setTypeface(_mdl.typeface.getObject());
            } else {
                // Types 0, 1 and 2 (overlays, filters, screens) show a WebP thumbnail decoded from
                // disk with the title on top of it.
                _back.setVisible(false);
                _imgv.setVisible(false);
                _lbl.setVisible(true);
                _img.setVisible(true);
                _img.setBitmap(Mellalix_WebpDecoder.WebpToBitmap2(_mdl.Thumbnail_Adress).getObject());
                _lbl.setText(BA.ObjectToCharSequence(_mdl.Title));
                // Places the title so its bottom sits at 24%x. For example, with 24%x = 259 px and
                // a 40 px text height, the label top is 219 px.
                _lbl.setTop(Common.PerXToCurrent(24.0F, mostCurrent.activityBA)
                        - mostCurrent._utils.GetTextHeight(_lbl));
            }
        } catch (Exception e) {
            // A failing thumbnail is only logged. The cell is still sized below, and the other
            // rows keep binding.
            processBA.setLastException(e);
            Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
        }
        // Every cell is a _basesize square, whatever its type.
        _item.setWidth(_basesize);
        _item.setHeight(_basesize);
        return "";
    }

    /**
     * Builds the four children of every list cell. All four are stacked in the cell, and
     * _lv_onbindviewholder shows only the ones its row type needs.
     */
    public static String _lv_oncreateviewholder(PanelWrapper _item, int _viewtype) throws Exception {
        ImageViewWrapper _img = new ImageViewWrapper();
        _img.Initialize(mostCurrent.activityBA, "");
        _img.setGravity(Gravity.FILL);
        _item.AddView(_img.getObject(), 0, 0, _itemwidth, _itemheight);
        LabelWrapper _lbl = new LabelWrapper();
        _lbl.Initialize(mostCurrent.activityBA, "");
        _lbl.setGravity(Gravity.CENTER);
        _lbl.setTextColor(Color.WHITE);
        _item.AddView(_lbl.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(21.0F, mostCurrent.activityBA), LayoutParams.WRAP_CONTENT);
        JavaObject _j = new JavaObject();
        _j.setObject(_lbl.getObject());
        // The shadow is set through reflection on the TextView, which keeps white titles readable
        // over light thumbnails.
        _j.RunMethod("setShadowLayer", new Object[]{5.0F, 0.0F, 1.0F, Color.BLACK});
        Hitex_ImageView _imgv = new Hitex_ImageView();
        _imgv.Initialize(processBA, "");
        _imgv.setGravity(Gravity.FILL);
        _item.AddView(_imgv.getObject(), 0, 0, _itemwidth, _itemheight);
        // The mask image view is inset by 5 dip on each side within the cell.
        _imgv.setPadding(new int[]{Common.DipToCurrent(5), Common.DipToCurrent(5), Common.DipToCurrent(5),
                Common.DipToCurrent(5)});
        LabelWrapper _back = new LabelWrapper();
        _back.Initialize(mostCurrent.activityBA, "");
        _back.setGravity(Gravity.CENTER);
        _back.setTextColor(Color.BLACK);
        _back.setTextSize(17.0F);
        _item.AddView(_back.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(2.0F, mostCurrent.activityBA), Common.PerXToCurrent(21.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(21.0F, mostCurrent.activityBA));
        return "";
    }

    /**
     * Runs once per process, guarded by processGlobalsRun. Each module's _process_globals is
     * called in this fixed order, and any failure is rethrown unchecked, which stops the create.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                httputils2service._process_globals();
                activityfinishutil._process_globals();
                _process_globals();
                updatedialog._process_globals();
                gallery._process_globals();
                show._process_globals();
                starter._process_globals();
                cropview._process_globals();
                masks._process_globals();
                textonpic._process_globals();
                variables._process_globals();
                tasks._process_globals();
                pushactivity._process_globals();
                pushejsonservice._process_globals();
                download_service._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Process-wide state: shared wrappers, request codes 1 to 3, the 21 typefaces loaded from
     * assets, and the strings used for the data key and the remote config prefix.
     */
    public static String _process_globals() throws Exception {
        _datatables = new Map();
        _permissions = new RuntimePermissions();
        _phone = new Phone();
        _player = new MediaPlayerWrapper();
        _webpdecoder = new Mellalix_WebpDecoder();
        _placeholderbitmap = new CanvasWrapper.BitmapWrapper();
        _defaultbitmap = new CanvasWrapper.BitmapWrapper();
        _activityresult = new Hitex_ActivityResult();
        _contentchooser = new Phone.ContentChooser();
        _request_code_crop = 1;
        _request_code_mask = 2;
        _request_code_text = 3;
        // Each font is loaded from the assets once per process. _globals later copies these fields
        // into _typefaces.
        _font_iransans = new TypefaceWrapper();
        _font_iransans.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 458352)));
        _font_dimaesfahan = new TypefaceWrapper();
        _font_dimaesfahan.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 776595)));
        _font_dimamoalemblack = new TypefaceWrapper();
        _font_dimamoalemblack.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 513981)));
        _font_dimasogand = new TypefaceWrapper();
        _font_dimasogand.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 27884)));
        _font_yekan = new TypefaceWrapper();
        _font_yekan.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 259453)));
        _font_nastaliq = new TypefaceWrapper();
        _font_nastaliq.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 697157)));
        _font_neirizi = new TypefaceWrapper();
        _font_neirizi.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 625698)));
        _font_atlantisfound = new TypefaceWrapper();
        _font_atlantisfound.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 330765)));
        _font_azteka = new TypefaceWrapper();
        _font_azteka.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 454625)));
        _font_badkhat = new TypefaceWrapper();
        _font_badkhat.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 536037)));
        _font_bank = new TypefaceWrapper();
        _font_bank.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 627456)));
        _font_barcelona = new TypefaceWrapper();
        _font_barcelona.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 119911)));
        _font_bardiya = new TypefaceWrapper();
        _font_bardiya.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 326846)));
        _font_baumans = new TypefaceWrapper();
        _font_baumans.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 35824)));
        _font_bigbook = new TypefaceWrapper();
        _font_bigbook.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 834405)));
        _font_bita = new TypefaceWrapper();
        _font_bita.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 324581)));
        _font_blacksword = new TypefaceWrapper();
        _font_blacksword.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 705176)));
        _font_blank = new TypefaceWrapper();
        _font_blank.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 896803)));
        _font_bomba = new TypefaceWrapper();
        _font_bomba.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 255139)));
        _font_brannboll = new TypefaceWrapper();
        _font_brannboll.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 645971)));
        _font_cairo = new TypefaceWrapper();
        _font_cairo.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 415864)));
        // New text stickers start in this font until a font list click changes _currenttypeface.
        _currenttypeface = _font_yekan;
        _encryptionkey = BA.__b(new byte[]{}, 913733);
        _ariamarkets = new AriaMarkets();
        _fcm_name = BA.__b(new byte[]{}, 103585);
        _remoteconfig = new FirebaseRemoteConfigwrapper();
        return "";
    }

    /**
     * Removes every sticker and reloads _currentimagepath without the cache. _gg_ongetbitmap then
     * resets _sourcebitmap and the filter, which undoes overlays, screens and skin smoothing.
     */
    public static String _reset_click() throws Exception {
        mostCurrent._stickerview.RemoveAllStickers();
        mostCurrent._imageloader.GetBitmap2(mostCurrent.activityBA, "GG", "Tag", _currentimagepath,
                mostCurrent._imageloader.getRO().SkipMemoryCache(true).DiskCacheStrategy("NONE"));
        Common.ToastMessageShow(BA.ObjectToCharSequence(tasks._getstringbyname(mostCurrent.activityBA, "Reset_Toast")),
                false);
        return "";
    }

    /**
     * Raised by a tap on any ripple panel of the bottom bar. It runs the state machine below.
     */
    public static void _ripple_click() throws Exception {
        ResumableSub_Ripple_Click rsub = new ResumableSub_Ripple_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Handles a tap on a bottom bar slot. It updates the highlight, then either refills the list
     * for that tab or starts the tab's action (text editor or gallery).
     */
    public static class ResumableSub_Ripple_Click extends BA.ResumableSub {
        public ResumableSub_Ripple_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        PanelWrapper _panel = null;
        Object[] _obj = null;
        int _index = 0;
        LabelWrapper _ico = null;
        LabelWrapper _lbl = null;
        int _i = 0;
        LabelWrapper[] _labels = null;
        LabelWrapper _icon = null;
        LabelWrapper _label = null;
        List _overlayslist = null;
        _data _dataitem = null;
        _model _item = null;
        List _list = null;
        List _screenslist = null;
        Mellalix_Intent _intent = null;
        int limit11;
        int limit29;
        int limit44;
        int limit61;
        int limit76;
        int step11;
        int step29;
        int step44;
        int step61;
        int step76;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _panel = new PanelWrapper();
                        // Common.Sender is the tapped ripple panel. Its tag is the {index, icon,
                        // label} array set in _activity_create.
                        _panel.setObject((ViewGroup) Common.Sender(main.mostCurrent.activityBA));
                        _obj = (Object[]) _panel.getTag();
                        _index = (int) BA.ObjectToNumber(_obj[0]);
                        _ico = new LabelWrapper();
                        _ico.setObject((TextView) _obj[1]);
                        _lbl = new LabelWrapper();
                        _lbl.setObject((TextView) _obj[2]);
                        continue;
                    case 1:
                        // Index 6 skips states 3 to 14, so neither _currenttab nor the highlight
                        // changes for it.
                        state = 15;
                        // the gallery button (index 6) does not become the selected tab
                        if (_index != 6) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        main._currenttab = _index;
                        continue;
                    case 4:
                        state = 7;
                        // The seek bar belongs to the filter tab. Switching to any other tab hides
                        // it.
                        if (main._currenttab != 1) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        main.mostCurrent._seekbar.SetVisibleAnimated(1000, false);
                        continue;
                    case 7:
                        state = 14;
                        step11 = 1;
                        // Resets every slot to black before the tapped one is highlighted.
                        limit11 = main.mostCurrent._bottombaritems.getSize() - 1;
                        _i = 0;
                        state = 57;
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        // Index 3 is the camera button, which has no tinted icon or label to
                        // reset.
                        if (_i != 3) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        main.mostCurrent._appcompat.SetDrawableTint(
                                main.mostCurrent._layoutbuilder.GetDrawable(main._tabkeys[_i]), Color.BLACK);
                        _labels = (LabelWrapper[]) main.mostCurrent._bottombaritems.Get(_i);
                        _icon = _labels[0];
                        _label = _labels[1];
                        _icon.setBackground(main.mostCurrent._layoutbuilder.GetDrawable(main._tabkeys[_i]));
                        _label.setTextColor(Color.BLACK);
                        continue;
                    case 13:
                        state = 58;
                        continue;
                    case 14:
                        state = 15;
                        // Tints the tapped tab's drawable and label with the selected color.
                        main.mostCurrent._appcompat.SetDrawableTint(
                                main.mostCurrent._layoutbuilder.GetDrawable(main._tabkeys[_index]), -10607650);
                        _ico.setBackground(main.mostCurrent._layoutbuilder.GetDrawable(main._tabkeys[_index]));
                        _lbl.setTextColor(-10607650);
                        continue;
                    case 15:
                        state = 56;
                        // switchObjectToInt returns the position in the value list (0, 1, 2, 4, 5,
                        // 6), so case 3 handles index 4 and case 5 handles index 6. Index 3 has no
                        // ripple panel and never reaches this switch.
                        switch (BA.switchObjectToInt(_index, 0, 1, 2, 4, 5, 6)) {
                            case 0:
                                state = 17;
                                continue;
                            case 1:
                                state = 23;
                                continue;
                            case 2:
                                state = 35;
                                continue;
                            case 3:
                                state = 41;
                                continue;
                            case 4:
                                state = 43;
                                continue;
                            case 5:
                                state = 49;
                                continue;
                            default:
                                continue;
                        }
                    case 17:
                        state = 18;
                        _overlayslist = new List();
                        // Overlay rows come from tbl_overlays. Their thumbnails are local files,
                        // and the full image is the row's address.
                        _overlayslist.setObject((java.util.List) main._datatables.Get("tbl_overlays"));
                        main.mostCurrent._listitems.Clear();
                        continue;
                    case 18:
                        state = 21;
                        step29 = 1;
                        limit29 = _overlayslist.getSize() - 1;
                        _i = 0;
                        state = 59;
                        continue;
                    case 20:
                        state = 60;
                        _dataitem = (_data) _overlayslist.Get(_i);
                        _item = new _model();
                        _item.Initialize();
                        // Thumbnail file names are numbered from 1, so list index 0 uses number 1.
                        _item.Thumbnail_Adress = File.Combine(File.getDirInternal(),
                                "overlay_tumb (" + BA.NumberToString(_i + 1) + "");
                        _item.Normal_Adress = _dataitem.address;
                        _item.Types = 0;
                        main.mostCurrent._listitems.Add(_item);
                        continue;
                    case 21:
                        state = 56;
                        // Sleep(0) lets pending UI work run before state 61 tells the list to
                        // refresh.
                        Common.Sleep(main.mostCurrent.activityBA, this, 0);
                        state = 61;
                        break;
                    case 23:
                        state = 24;
                        main.mostCurrent._listitems.Clear();
                        _list = main.mostCurrent._filtertools.getGetFilterNames();
                        // Normal is inserted at position 0, which shifts every filter one place.
                        // _lv_itemclick undoes this with _position - 1.
                        _list.InsertAt(0, "Normal");
                        continue;
                    case 24:
                        state = 33;
                        step44 = 1;
                        limit44 = _list.getSize() - 1;
                        _i = 0;
                        state = 62;
                        continue;
                    case 26:
                        state = 27;
                        _item = new _model();
                        _item.Initialize();
                        _item.Types = 1;
                        _item.Title = BA.ObjectToString(_list.Get(_i));
                        continue;
                    case 27:
                        state = 32;
                        if (_i == 0) {
                            state = 29;
                            continue;
                        }
                        state = 31;
                        continue;
                    case 29:
                        state = 32;
                        // The Normal entry shows the current image itself as its thumbnail.
                        _item.Thumbnail_Adress = main._currentimagepath;
                        continue;
                    case 31:
                        state = 32;
                        // Filter thumbnails are numbered by list index, so index 1 (the first real
                        // filter) uses number 1.
                        _item.Thumbnail_Adress = File.Combine(File.getDirInternal(),
                                "filter (" + BA.NumberToString(_i) + "");
                        continue;
                    case 32:
                        state = 63;
                        main.mostCurrent._listitems.Add(_item);
                        continue;
                    case 33:
                        state = 56;
                        Common.Sleep(main.mostCurrent.activityBA, this, 0);
                        state = 64;
                        break;
                    case 35:
                        state = 36;
                        _screenslist = new List();
                        // Screen rows come from tbl_screens, as Types 2 with thumbnail numbers
                        // starting at 1, like the overlays.
                        _screenslist.setObject((java.util.List) main._datatables.Get("tbl_screens"));
                        main.mostCurrent._listitems.Clear();
                        continue;
                    case 36:
                        state = 39;
                        step61 = 1;
                        limit61 = _screenslist.getSize() - 1;
                        _i = 0;
                        state = 65;
                        continue;
                    case 38:
                        state = 66;
                        _dataitem = (_data) _screenslist.Get(_i);
                        _item = new _model();
                        _item.Initialize();
                        _item.Thumbnail_Adress = File.Combine(File.getDirInternal(),
                                "thumb_screen (" + BA.NumberToString(_i + 1) + "");
                        _item.Normal_Adress = _dataitem.address;
                        _item.Types = 2;
                        main.mostCurrent._listitems.Add(_item);
                        continue;
                    case 39:
                        state = 56;
                        Common.Sleep(main.mostCurrent.activityBA, this, 0);
                        state = 67;
                        break;
                    case 41:
                        state = 56;
                        // The mask tab shows the group chosen last, starting with "hats".
                        main._showmasks(main._currentmaskname);
                        continue;
                    case 43:
                        state = 44;
                        main.mostCurrent._listitems.Clear();
                        continue;
                    case 44:
                        state = 47;
                        step76 = 1;
                        limit76 = main._fonttitles.length - 1;
                        _i = 0;
                        state = 68;
                        continue;
                    case 46:
                        state = 69;
                        _item = new _model();
                        _item.Initialize();
                        _item.Types = 4;
                        // Title and typeface are taken from parallel arrays at the same index.
                        _item.Title = main._fonttitles[_i];
                        _item.typeface = main.mostCurrent._typefaces[_i];
                        main.mostCurrent._listitems.Add(_item);
                        continue;
                    case 47:
                        state = 56;
                        Common.Sleep(main.mostCurrent.activityBA, this, 0);
                        state = 70;
                        break;
                    case 49:
                        state = 50;
                        // Opens the gallery once storage access is confirmed. This happens in
                        // _activity_permissionresult, called directly below API 20.
                        main._pendingaction = 2;
                        continue;
                    case 50:
                        state = 55;
                        if (Phone.getSdkVersion() >= 20) {
                            state = 52;
                            continue;
                        }
                        state = 54;
                        continue;
                    case 52:
                        state = 55;
                        main._permissions.CheckAndRequest(main.processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                        continue;
                    case 54:
                        state = 55;
                        main._activity_permissionresult("android.permission.WRITE_EXTERNAL_STORAGE", true);
                        continue;
                    case 55:
                        state = 56;
                        continue;
                    case 56:
                        state = -1;
                        continue;
                    case 57:
                        state = 14;
                        if (step11 > 0 && _i <= limit11 || step11 < 0 && _i >= limit11) {
                            state = 9;
                        }
                        continue;
                    case 58:
                        state = 57;
                        _i = _i + 0 + step11;
                        continue;
                    case 59:
                        state = 21;
                        if (step29 > 0 && _i <= limit29 || step29 < 0 && _i >= limit29) {
                            state = 20;
                        }
                        continue;
                    case 60:
                        state = 59;
                        _i = _i + 0 + step29;
                        continue;
                    case 61:
                        state = 56;
                        main.mostCurrent._itemlist.notifyDataSetChanged();
                        continue;
                    case 62:
                        state = 33;
                        if (step44 > 0 && _i <= limit44 || step44 < 0 && _i >= limit44) {
                            state = 26;
                        }
                        continue;
                    case 63:
                        state = 62;
                        _i = _i + 0 + step44;
                        continue;
                    case 64:
                        state = 56;
                        main.mostCurrent._itemlist.notifyDataSetChanged();
                        continue;
                    case 65:
                        state = 39;
                        if (step61 > 0 && _i <= limit61 || step61 < 0 && _i >= limit61) {
                            state = 38;
                        }
                        continue;
                    case 66:
                        state = 65;
                        _i = _i + 0 + step61;
                        continue;
                    case 67:
                        state = 56;
                        main.mostCurrent._itemlist.notifyDataSetChanged();
                        continue;
                    case 68:
                        state = 47;
                        if (step76 > 0 && _i <= limit76 || step76 < 0 && _i >= limit76) {
                            state = 46;
                        }
                        continue;
                    case 69:
                        state = 68;
                        _i = _i + 0 + step76;
                        continue;
                    case 70:
                        state = 56;
                        // After the font list is shown, the text editor opens at once to write a
                        // new text sticker. It gets the current image path and the text request
                        // code without a text extra, so the result adds a sticker unless it comes
                        // back with update set.
                        main.mostCurrent._itemlist.notifyDataSetChanged();
                        _intent = new Mellalix_Intent();
                        _intent.Initialize2(textonpic.getObject());
                        _intent.PutExtra("requestCode", main._request_code_text);
                        _intent.PutExtra("CurrentImagePath", main._currentimagepath);
                        main._activityresult.StartActivityForResult(main.processBA, "Activity", _intent.getObject());
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Runs on every seek bar movement. Filter strength follows the bar live within 0 to 100, while
     * skin smoothing waits for the touch to end.
     */
    public static String _seekbar_onprogresschanged(ACSeekBarWrapper _sbar, int _value, boolean _userchanged) throws Exception {
        if (!mostCurrent._seekbar.getTag().equals("skin")) {
            mostCurrent._filteradjuster.Adjust(mostCurrent._seekbar.getValue());
            mostCurrent._gpuimageview.RequestRender();
        }
        return "";
    }

    /**
     * Raised when the finger leaves the seek bar. Each release runs its own state machine below.
     */
    public static void _seekbar_onstoptrackingtouch(ACSeekBarWrapper _sbar) throws Exception {
        ResumableSub_SeekBar_onStopTrackingTouch rsub = new ResumableSub_SeekBar_onStopTrackingTouch(null, _sbar);
        rsub.resume(processBA, null);
    }

    /**
     * Applies skin smoothing on release when the bar is in skin mode, then hides the bar five
     * seconds later. Quick repeated releases each start their own timer, and each of them hides
     * the bar.
     */
    public static class ResumableSub_SeekBar_onStopTrackingTouch extends BA.ResumableSub {
        public ResumableSub_SeekBar_onStopTrackingTouch(main parent, ACSeekBarWrapper _sbar) {
            this.parent = parent;
            this._sbar = _sbar;
        }

        main parent;
        ACSeekBarWrapper _sbar;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        if (main.mostCurrent._seekbar.getTag().equals("skin")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Smoothing always starts from _sourcebitmap, so choosing 300 after 800
                        // shows the level-300 result rather than both applied together.
                        main.mostCurrent._skinsmoothing.StoreBitmap(main.mostCurrent._sourcebitmap, false);
                        main.mostCurrent._skinsmoothing.StartSkinSmoothness(_sbar.getValue());
                        // The smoothed bitmap replaces the displayed one, but _sourcebitmap stays
                        // the original.
                        main.mostCurrent._gpuimageview.setBitmap(main.mostCurrent._skinsmoothing.getGetBitmapAndFree());
                        continue;
                    case 4:
                        state = -1;
                        // hide the seek bar after five seconds
                        Common.Sleep(main.mostCurrent.activityBA, this, 5000);
                        state = 5;
                        break;
                    case 5:
                        state = -1;
                        main.mostCurrent._seekbar.SetVisibleAnimated(1000, false);
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Tapping the image outside a sticker hides the borders and handles that _sv_onstickerclicked
     * turned on.
     */
    public static String _selectedimagegpu_click() throws Exception {
        if (mostCurrent._stickerview.getShowBorder()) {
            mostCurrent._stickerview.setShowBorder(false);
            mostCurrent._stickerview.setShowIcons(false);
            mostCurrent._stickerview.Invalidate();
        }
        return "";
    }

    /**
     * Replaces the wrapper's own listener with the one from GetSeekbarListener on this activity.
     * With "SeekBar", the raised names are seekbar_onprogresschanged, seekbar_onstoptrackingtouch
     * and seekbar_onstarttrackingtouch.
     */
    public static String _bindseekbarlistener(ACSeekBarWrapper _sbar, String _eventname) throws Exception {
        JavaObject _j = new JavaObject();
        _j.setObject(_sbar.getObject());
        JavaObject _m = new JavaObject();
        _m.InitializeContext(processBA);
        _j.RunMethod("setOnSeekBarChangeListener",
                new Object[]{_m.RunMethod("GetSeekbarListener", new Object[]{_eventname})});
        return "";
    }

    /**
     * Refills the list for a mask group. It is called on create, from the mask tab and after a
     * mask is picked.
     */
    public static void _showmasks(String _mask) throws Exception {
        ResumableSub_ShowMasks rsub = new ResumableSub_ShowMasks(null, _mask);
        rsub.resume(processBA, null);
    }

    /**
     * Builds the list as the add-sticker entry followed by every tbl_masks row whose name equals
     * _mask, in table order, then refreshes the list after a Sleep(0).
     */
    public static class ResumableSub_ShowMasks extends BA.ResumableSub {
        public ResumableSub_ShowMasks(main parent, String _mask) {
            this.parent = parent;
            this._mask = _mask;
        }

        main parent;
        String _mask;
        List _masklist = null;
        _model _item = null;
        int _i = 0;
        _data _maskitem = null;
        int limit8;
        int step8;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        main.mostCurrent._listitems.Clear();
                        _masklist = new List();
                        _masklist.setObject((java.util.List) main._datatables.Get("tbl_masks"));
                        // the first entry is the "add sticker" button
                        _item = new _model();
                        // Types 3 makes _lv_onbindviewholder load it through Glide like the masks,
                        // and _lv_itemclick treats position 0 as opening the mask chooser.
                        _item.Initialize();
                        _item.Types = 3;
                        _item.Thumbnail_Adress = File.Combine(File.getDirAssets(), "add_sticker.png");
                        main.mostCurrent._listitems.Add(_item);
                        continue;
                    case 1:
                        state = 8;
                        step8 = 1;
                        limit8 = _masklist.getSize() - 1;
                        _i = 0;
                        state = 9;
                        continue;
                    case 3:
                        state = 4;
                        _maskitem = (_data) _masklist.Get(_i);
                        continue;
                    case 4:
                        state = 7;
                        // An exact, case-sensitive match: with _mask "hats", rows named hats are
                        // kept, while Hats or glasses are dropped.
                        if (_maskitem.name.equals(_mask)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _item = new _model();
                        _item.Initialize();
                        _item.Types = 3;
                        _item.Thumbnail_Adress = _maskitem.address;
                        main.mostCurrent._listitems.Add(_item);
                        continue;
                    case 7:
                        state = 10;
                        continue;
                    case 8:
                        state = -1;
                        // Sleep(0) before notifyDataSetChanged in state 11, the same order the tab
                        // loaders use.
                        Common.Sleep(main.mostCurrent.activityBA, this, 0);
                        state = 11;
                        break;
                    case 9:
                        state = 8;
                        if (step8 > 0 && _i <= limit8 || step8 < 0 && _i >= limit8) {
                            state = 3;
                        }
                        continue;
                    case 10:
                        state = 9;
                        _i = _i + 0 + step8;
                        continue;
                    case 11:
                        state = -1;
                        main.mostCurrent._itemlist.notifyDataSetChanged();
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * A tap on a sticker shows borders and handles if they were hidden, and brings that sticker
     * above the others.
     */
    public static String _sv_onstickerclicked(Sticker _s) throws Exception {
        if (!mostCurrent._stickerview.getShowBorder()) {
            mostCurrent._stickerview.setShowBorder(true);
            mostCurrent._stickerview.setShowIcons(true);
            mostCurrent._stickerview.Invalidate();
        }
        mostCurrent._stickerview.BringToFrontCurrentSticker();
        return "";
    }

    /**
     * A double tap on a text sticker opens the text editor with its text and color. The result
     * then replaces the current sticker when the returned data carries update = true.
     */
    public static String _sv_onstickerdoubletapped(Sticker _sticker) throws Exception {
        if (_sticker.getObjectOrNull() instanceof TextSticker) {
            Mellalix_TextSticker _textsticker = new Mellalix_TextSticker();
            _textsticker.setObject((TextSticker) _sticker.getObject());
            Mellalix_Intent _intent = new Mellalix_Intent();
            _intent.Initialize2(textonpic.getObject());
            _intent.PutExtra("requestCode", _request_code_text);
            _intent.PutExtra("CurrentImagePath", _currentimagepath);
            _intent.PutExtra("text", _textsticker.getText());
            _intent.PutExtra("textColor", _textsticker.getTextColor());
            _activityresult.StartActivityForResult(processBA, "Activity", _intent.getObject());
        }
        return "";
    }

    /**
     * Ids match those given in _activity_createmenu: 0 reset, 1 beauty, 2 save, 3 rate, 4 e-mail.
     */
    public static String _toolbar_menuitemclick(ACMenuItemWrapper _menuitem) throws Exception {
        switch (BA.switchObjectToInt(_menuitem.getId(), 0, 1, 2, 3, 4)) {
            case 0: {
                _reset_click();
                break;
            }
            case 1: {
                _beauty_click();
                break;
            }
            case 2: {
                _done_click();
                break;
            }
            case 3:
                // If rating fails, the error is recorded and a message box is shown instead.
                try {
                    tasks._rate_application(mostCurrent.activityBA);
                    break;
                } catch (Exception e) {
                    processBA.setLastException(e);
                    String _msgtitle = tasks._getstringbyname(mostCurrent.activityBA, "Toolbar_MenuItemClick_Msg_titl");
                    Common.Msgbox(BA.ObjectToCharSequence(_msgtitle + "\n\n"
                                    + tasks._getstringbyname(mostCurrent.activityBA, "Toolbar_MenuItemClick_Msg_matn")),
                            BA.ObjectToCharSequence("error"), mostCurrent.activityBA);
                    break;
                }
            case 4: {
                tasks._send_email(mostCurrent.activityBA, "", "");
                break;
            }
            default:
                break;
        }
        return "";
    }

    /**
     * The navigation icon behaves like the back key: the first tap shows the toast, and a second
     * within two seconds exits.
     */
    public static String _toolbar_navigationitemclick() throws Exception {
        _activity_keypress(KeyEvent.KEYCODE_BACK);
        return "";
    }

    // Draws source onto target using the given blend mode ("SCREEN" or "OVERLAY")
    public Bitmap Blend(Bitmap source, Bitmap target, String mode) {
        // The source is stretched to the target's full size and drawn into the target, which is
        // also the return value. The target must be mutable, which is why CopyBitmap runs first.
        // An unknown mode draws with the default source-over paint.
        Rect rect = new Rect(0, 0, target.getWidth(), target.getHeight());
        target.setHasAlpha(true);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        if (mode.equals("SCREEN")) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        } else if (mode.equals("OVERLAY")) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        }
        // Filtering smooths the source while it is scaled to the target size.
        paint.setFilterBitmap(true);
        canvas.drawBitmap(source, null, rect, paint);
        return target;
    }

    public void setColorFilter(ImageView view, int color) {
        view.setColorFilter(color);
    }

    /**
     * Returns a mutable ARGB_8888 copy and leaves the input bitmap as it is.
     */
    public Bitmap setMutable(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Raises activity_createmenu with the menu wrapped for AppCompat. _activity_createmenu then
     * clears and fills it.
     */
    public boolean _onCreateOptionsMenu(Menu menu) {
        processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
        return true;
    }

    public void _onDestroy() {
        processBA.raiseEvent(null, "activity_destroy");
    }

    /**
     * Mutable copy in the same pixel format. Blend can draw into it without changing
     * _sourcebitmap.
     */
    public Bitmap CopyBitmap(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }

    /**
     * The drawing cache is used only to learn the view's size. The view is then drawn fresh into a
     * new ARGB_8888 bitmap of that size.
     */
    public Bitmap getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap cached = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap screenshot = Bitmap.createBitmap(cached.getWidth(), cached.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screenshot));
        return screenshot;
    }

    // Draws the overlay over the base bitmap, scaled to the base bitmap's size
    public Bitmap setMergeBitmaps(Bitmap overlay, Bitmap base) {
        // base is drawn into and returned. overlay is stretched to base's size, so a 1080 x 1080
        // capture over a 2000 x 1500 image is scaled to 2000 x 1500.
        Rect rect = new Rect(0, 0, base.getWidth(), base.getHeight());
        base.setHasAlpha(true);
        new Canvas(base).drawBitmap(overlay, null, rect, null);
        return base;
    }

    public boolean isConnected() throws InterruptedException, IOException {
        // Starts one ping and blocks the calling thread until it ends. The result is true only for
        // exit status 0.
        return Runtime.getRuntime().exec("ping -c 1 google.com").waitFor() == 0;
    }

    // Screen diagonal in inches
    public double CheckDeviceSize() {
        // Example: 720 x 1280 px at 320 dpi on both axes gives 2.25 and 4.0 inches, and
        // sqrt(5.0625 + 16) ≈ 4.59 inches.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float heightInches = metrics.heightPixels / metrics.ydpi;
        float widthInches = metrics.widthPixels / metrics.xdpi;
        return Math.sqrt(widthInches * widthInches + heightInches * heightInches);
    }

    /**
     * Each callback wraps the SeekBar in an ACSeekBarWrapper and raises <event>_<callback> in
     * lowercase. Progress changes also pass the progress value and whether the user made the
     * change.
     */
    public SeekBar.OnSeekBarChangeListener GetSeekbarListener(String event) {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                ACSeekBarWrapper wrapper = new ACSeekBarWrapper();
                wrapper.setObject(bar);
                main.processBA.raiseEvent(this, event.toLowerCase() + "_onStopTrackingTouch".toLowerCase(), wrapper);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                ACSeekBarWrapper wrapper = new ACSeekBarWrapper();
                wrapper.setObject(bar);
                main.processBA.raiseEvent(this, event.toLowerCase() + "_onStartTrackingTouch".toLowerCase(), wrapper);
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                ACSeekBarWrapper wrapper = new ACSeekBarWrapper();
                wrapper.setObject(bar);
                main.processBA.raiseEvent(this, event.toLowerCase() + "_onProgressChanged".toLowerCase(), wrapper,
                        progress, fromUser);
            }
        };
    }

    /**
     * One row of the horizontal list. Types is 0 overlay, 1 filter, 2 screen, 3 mask image shown
     * through Glide, or 4 font, and _lv_onbindviewholder picks its views by this value.
     */
    public static class _model {
        public boolean IsInitialized;
        public String Thumbnail_Adress;
        public String Normal_Adress;
        public String Title;
        public int Color;
        public int Types;
        public CanvasWrapper.BitmapWrapper Bitmap_Thumbnail;
        public CanvasWrapper.BitmapWrapper Normal_Bitmap;
        public TypefaceWrapper typeface;

        /**
         * Gives every field a non-null starting value, so rows that set only some fields can still
         * be bound.
         */
        public void Initialize() {
            IsInitialized = true;
            Thumbnail_Adress = "";
            Normal_Adress = "";
            Title = "";
            Color = 0;
            Types = 0;
            Bitmap_Thumbnail = new CanvasWrapper.BitmapWrapper();
            Normal_Bitmap = new CanvasWrapper.BitmapWrapper();
            typeface = new TypefaceWrapper();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * One row of the decrypted data tables. name groups mask rows for _showmasks, and address is
     * what the loaders fetch.
     */
    public static class _data {
        public boolean IsInitialized;
        public int id;
        public String name;
        public String address;

        public void Initialize() {
            IsInitialized = true;
            id = 0;
            name = "";
            address = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
