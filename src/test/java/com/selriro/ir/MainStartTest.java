/*
 * Tests main's start: the toolbar, source bitmap, item cards and bottom-bar labels it shows, and
 * the two-step back exit. It also checks that a rotation rebuilds the same screen. back() sends a
 * back key-down straight to onKeyDown.
 */
package com.selriro.ir;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toolbar;

import anywheresoftware.b4a.objects.LabelWrapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainStartTest extends EditorTestBase {

    private void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
    }

    @Test
    public void startShowsTheEditorAndBackTwiceEndsTheApp() {
        start();
        Toolbar toolbar = activity._toolbar.getObject();
        assertNotNull(toolbar.getLogo());
        // Five toolbar actions, with Reset first.
        assertEquals(5, toolbar.getMenu().size());
        assertEquals("Reset", toolbar.getMenu().getItem(0).getTitle());
        assertEquals(480, activity._sourcebitmap.getWidth());
        assertEquals(4, items().getChildCount());
        // Each bottom-bar entry is an array of labels, and index 1 holds the caption.
        TextView gallery = ((LabelWrapper[]) activity._bottombaritems.Get(6))[1].getObject();
        assertEquals("Gallery", gallery.getText());
        assertNotEquals(Typeface.DEFAULT, gallery.getTypeface());
        back();
        // The first back press only warns.
        assertEquals(string("Exit_Toast"), toast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        back();
        // The second back press kills the process and finishes main.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRotationShowsTheEditorAgain() {
        start();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The change recreates main, and the controller hands back the new instance.
        activity = controller.configurationChange(landscape).visible().get();
        idle(1000);
        // The new instance has replaced the old one as mostCurrent.
        assertSame(activity, main.mostCurrent);
        assertEquals(5, activity._toolbar.getObject().getMenu().size());
        assertEquals(480, activity._sourcebitmap.getWidth());
        assertEquals(4, items().getChildCount());
    }
}
