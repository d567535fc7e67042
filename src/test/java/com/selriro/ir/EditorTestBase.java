/*
 * Resets the app's static state before each test, starts main, and drives it through taps, touches
 * and looper time. Helpers find views by position in main's view tree; the bottom bar, for
 * example, is the last child of the card view's parent. Other helpers read the latest toast and
 * named string resources. Tests call start() first, because tab, items, item and string all read
 * the activity field that start() sets.
 */
package com.selriro.ir;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Each test is a new process: the modules' statics are cleared, then main starts as a user opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorTestBase {
    /**
     * Set by start(); CameraTest pauses and resumes main through it.
     */
    ActivityController<main> controller;
    main activity;

    @Before
    public void newProcess() throws Exception {
        for (Class<?> module : new Class<?>[]{main.class, updatedialog.class, gallery.class, show.class, cropview.class,
                masks.class, textonpic.class, pushactivity.class, pushejsonservice.class, download_service.class}) {
            // Left set, these statics would hand a test the previous test's BA and instances.
            for (String name : new String[]{"processBA", "mostCurrent", "previousOne"}) {
                try {
                    Field f = module.getDeclaredField(name);
                    f.setAccessible(true);
                    f.set(null, null);
                } catch (NoSuchFieldException e) {
                    // not every module has each field
                }
            }
        }
        // Makes main behave as on a process's first launch.
        main.isFirst = true;
        Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        // Reset together with isFirst; otherwise it would keep the last test's value.
        run.set(null, false);
    }

    main start() {
        // setup() takes main through create, start, resume and visible.
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        // Lets posted work run, such as the activity_create event that waits for the first layout
        // pass.
        idle(1000);
        return activity;
    }

    static void idle(long milliseconds) {
        // Advances the main looper's clock and runs every task that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    /** Taps bottom-bar tab i (the camera, 3, is the round button). */
    void tab(int i) {
        ViewGroup bar = (ViewGroup) activity._cardview.getObject().getParent();
        ViewGroup bottom = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        for (int c = 0; c < bottom.getChildCount(); c++) {
            Object tag = bottom.getChildAt(c).getTag();
            // Tags that are not Object arrays are skipped, and every child whose tag starts with i
            // is clicked.
            if (tag instanceof Object[] && (Integer) ((Object[]) tag)[0] == i)
                bottom.getChildAt(c).performClick();
        }
        idle(100);
    }

    /** The item list's cards. */
    ViewGroup items() {
        // The list keeps its cards inside its first child.
        return (ViewGroup) activity._itemlist.getObject().getChildAt(0);
    }

    void item(int position) {
        items().getChildAt(position).performClick();
        idle(100);
    }

    /** A touch from (x, y) to (x2, y2) at time t; a tap when both points are the same. */
    static void touch(View view, long t, float x, float y, float x2, float y2) {
        // Down at t, move at t+10 and up at t+20, all with the same down time, so the view treats
        // them as one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
        // Lets the handlers posted by the gesture run.
        idle(10);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    String string(String name) {
        // getIdentifier gives 0 for an unknown name and getString then throws, so a mistyped name
        // fails the test.
        return activity.getString(activity.getResources().getIdentifier(name, "string", "com.selriro.ir"));
    }

    static View child(View view, int... path) {
        for (int i : path)
            view = ((ViewGroup) view).getChildAt(i);
        return view;
    }
}
