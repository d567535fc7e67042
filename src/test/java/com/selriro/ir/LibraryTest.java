/*
 * Exercises library and helper code on top of a started main. It covers the WebP decoder and image
 * view, the typeface helper, and the task subs that open links, send mail, end the process, build
 * a notification and set layout direction. _pic_click and clicks act as the click handler, found
 * through a BA built over this test class.
 */
package com.selriro.ir;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Process;
import android.view.Gravity;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import ir.b4a.hitexroid.mellalix_webp.Mellalix_WebpDecoder;
import ir.b4a.hitexroid.mellalix_webp.Mellalix_WebpImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryTest extends EditorTestBase {
    /**
     * Counts calls to _pic_click; it is not reset between tests.
     */
    static int clicks;

    /**
     * Found by loadHtSubs below as the click sub for the event name "Pic".
     */
    public static void _pic_click() {
        clicks++;
    }

    @Test
    public void webpDecoderWritesWebpAndReadsItFourWays() throws Exception {
        start();
        String dir = File.getDirInternal();
        Mellalix_WebpDecoder decoder = new Mellalix_WebpDecoder();
        // Writes to dir + "/out", and the file read back is out.webp, so the encoder adds the
        // extension.
        assertTrue(decoder.BitmapToWebp2(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)), dir + "/out", 90));
        byte[] bytes = Files.readAllBytes(new java.io.File(dir, "out.webp").toPath());
        // A WebP file is a RIFF container whose bytes 8 to 11 read "WEBP".
        assertEquals("WEBP", new String(bytes, 8, 4));
        for (CanvasWrapper.BitmapWrapper b : new CanvasWrapper.BitmapWrapper[]{Mellalix_WebpDecoder.WebpToBitmap(dir,
                "out.webp"), Mellalix_WebpDecoder.WebpToBitmap2(dir + "/out.webp"), Mellalix_WebpDecoder.BytesToBitmap(bytes),
                Mellalix_WebpDecoder.InputStreamToBitmap(File.OpenInput(dir, "out.webp"))})
            assertEquals(40 * 30, b.getWidth() * b.getHeight());
        // WebpToDrawable applies the gravity it is given.
        assertEquals(Gravity.CENTER, decoder.WebpToDrawable(activity.activityBA, dir, "out.webp", Gravity.CENTER)
                .getObject().getGravity());
    }

    @Test
    public void webpImageViewClicksOnlyWithASubAndShowsAWebp() throws Exception {
        start();
        BA ba = new BA(activity, null, null, "com.selriro.ir", "com.selriro.ir.LibraryTest");
        // Makes this test class's subs the event handlers for views initialised with ba.
        ba.loadHtSubs(LibraryTest.class);
        // Marks ba as not paused, so raised events are not treated as arriving during a pause.
        ba.setActivityPaused(false);
        Mellalix_WebpImageView view = new Mellalix_WebpImageView();
        view.Initialize(ba, "Pic");
        view.getObject().performClick();
        assertEquals(1, clicks);
        Mellalix_WebpImageView other = new Mellalix_WebpImageView();
        other.Initialize(ba, "Other");
        // No _other_click sub exists, so no click listener is set.
        assertFalse(other.getObject().hasOnClickListeners());
        // default.webp is expected in the internal directory once main has started, and it is 480
        // pixels wide.
        view.ImageWebp2(File.Combine(File.getDirInternal(), "default.webp"));
        assertEquals(480, ((android.graphics.drawable.BitmapDrawable) view.getObject().getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void typefaceReachesNestedLabels() throws Exception {
        start();
        PanelWrapper outer = new PanelWrapper(), inner = new PanelWrapper();
        outer.Initialize(activity.activityBA, "");
        inner.Initialize(activity.activityBA, "");
        LabelWrapper label = new LabelWrapper();
        label.Initialize(activity.activityBA, "");
        inner.AddView(label.getObject(), 0, 0, 10, 10);
        outer.AddView(inner.getObject(), 0, 0, 10, 10);
        activity._activity.AddView(outer.getObject(), 0, 0, 10, 10);
        TypefaceWrapper serif = AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), Typeface.SERIF);
        // The helper must walk through the inner panel to reach the label.
        tasks._applytypefacetopanel(activity.activityBA, outer, serif, 21);
        assertEquals(Typeface.SERIF, label.getObject().getTypeface());
        // The text size must be 21, within a tolerance of 0.1.
        assertEquals(21, label.getObject().getTextSize(), 0.1);
    }

    @Test
    public void taskSubsOpenTelegramEndTheAppNotifyAndTurnTheLayout() throws Exception {
        start();
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "ir.felegram";
        // Installs the package that the join-chat intent should target.
        shadowOf(activity.getPackageManager()).installPackage(info);
        tasks._opentelegramjoinchat(activity.activityBA, "abc");
        Intent join = shadowOf(activity).getNextStartedActivity();
        // The invite code is appended to the join-chat address.
        assertEquals("https://telegram.me/joinchat/abc", join.getDataString());
        assertEquals("ir.felegram", join.getPackage());
        // from a service's BA there is no activity to animate: the chat opens once, the mail with no error toast
        BA service = new BA(activity.getApplication(), null, null, "com.selriro.ir", "s");
        tasks._opentelegramjoinchat(service, "abc");
        // Exactly one activity starts; the next query finds none.
        assertEquals("https://telegram.me/joinchat/abc", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        tasks._send_email(service, "a@b.c", "s");
        assertEquals("mailto:a@b.c", shadowOf(activity).getNextStartedActivity().getDataString());
        // No error toast follows the mail intent.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("Photo Editor", tasks._getstringbyname(activity.activityBA, "app_name"));
        tasks._package_name(activity.activityBA, "com.selriro.ir");
        // The app's own package name leaves the process running, and any other name kills it.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        tasks._package_name(activity.activityBA, "com.other.app");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Notification n = variables._createnotification(main.processBA, "T", "B", "icon", main.getObject()).getObject();
        // The notification is ongoing, uses channel MyChannelId1, and opens main when tapped.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("MyChannelId1", n.getChannelId());
        assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        tasks._setrtllayout(activity.activityBA);
        // RTL is set on the window's decor view, and the toolbar reports it too.
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        View toolbar = activity._toolbar.getObject();
        assertEquals(View.LAYOUT_DIRECTION_RTL, toolbar.getLayoutDirection());
        tasks._setviewltrlayout(activity.activityBA, AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), toolbar));
        // The LTR helper overrides the direction on a single view.
        assertEquals(View.LAYOUT_DIRECTION_LTR, toolbar.getLayoutDirection());
    }
}
