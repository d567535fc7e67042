/*
 * Tests main's camera button in two situations. First, a denied storage permission shows a toast,
 * and a picture chosen through the chooser passes through the crop page and comes back to main as
 * a square source bitmap. Second, with a sticker on the photo, the three message-box buttons each
 * decide whether the stickers stay and whether the chooser opens. The nested Media provider
 * answers the chooser's content URI with the path held in picked. camera() finds the button by its
 * position in main's view tree.
 */
package com.selriro.ir;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CameraTest extends EditorTestBase {
    /**
     * The file path that every Media query returns; it is set before the chooser's result is
     * delivered.
     */
    static String picked;

    /** The media provider: a content URI resolves to the chosen file's path. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row holding one value, so the projection is expected to have a single column.
            // Every URI gets the same path.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picked});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private void camera() {
        ViewGroup root = (ViewGroup) activity._cardview.getObject().getParent();
        // The camera button: the root's last child, then that child's seventh child, then that
        // child's first child.
        child(root, root.getChildCount() - 1, 6, 0).performClick();
    }

    private void grant() {
        // Grants storage writing to the app, so the next camera tap reaches the chooser, as the
        // first test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Posts a tap on the message box's button, to run while the box waits for its answer. */
    private static void answer(int button) {
        new Handler(Looper.getMainLooper()).post(() ->
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick());
    }

    @Test
    public void aChosenPictureIsCroppedToTheNewSquarePhoto() throws Exception {
        start();
        camera();
        // Feeds main a refused answer for request code 1, as if the system permission dialog had
        // been declined.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle(10);
        assertEquals(string("Main_Act_NoPermis_toast"), toast());

        // a white centre square between black sides: only the centred crop is all white
        Bitmap chosen = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(chosen);
        canvas.drawColor(Color.WHITE);
        // The clip excludes x 50 to 250, so the black fill covers only the 50-pixel strips at each
        // side. A centred square crop of this 300 by 200 picture keeps x 50 to 249, which is all
        // white. A crop shifted either way would bring black into column 0 or column 199 of the
        // result.
        canvas.clipOutRect(50, 0, 250, 200);
        canvas.drawColor(Color.BLACK);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chosen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            chosen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Media returns this path for the content URI delivered below.
        picked = png.getPath();
        // Registers Media under the authority "media", which matches the URI handed back from the
        // chooser.
        Robolectric.setupContentProvider(Media.class, "media");
        grant();
        camera();
        idle(10);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Pausing before the result and resuming after it mirrors main coming back from the
        // chooser.
        controller.pause();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        controller.resume();
        idle(10);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The crop page receives the resolved file path, not the content URI.
        assertEquals(picked, crop.intent.getStringExtra("CurrentImagePath"));
        cropview page = Robolectric.buildActivity(cropview.class, crop.intent).setup().get();
        page._btncrop.getObject().performClick();
        // Delivers the crop page's own result code and intent back to main, as if the page had
        // finished.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle(100);
        // 200 by 200: the short side of the 300 by 200 picture.
        assertEquals(200, activity._sourcebitmap.getWidth());
        assertEquals(200, activity._sourcebitmap.getHeight());
        // Columns 0 and 199 are the crop's edges, and both are white only when the crop began at x
        // 50.
        assertEquals(Color.WHITE, activity._sourcebitmap.getObject().getPixel(0, 100));
        assertEquals(Color.WHITE, activity._sourcebitmap.getObject().getPixel(199, 100));
    }

    @Test
    public void withStickersTheMessageBoxDecides() {
        start();
        grant();
        // Puts one sticker on the photo, so the camera tap asks before opening anything.
        item(1);
        camera();
        // Neutral leaves the sticker in place and opens nothing.
        answer(AlertDialog.BUTTON_NEUTRAL);
        idle(10);
        assertEquals(1, activity._stickerview.getStickerCount());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        camera();
        // Negative keeps the sticker but still opens the chooser.
        answer(AlertDialog.BUTTON_NEGATIVE);
        idle(10);
        assertEquals(1, activity._stickerview.getStickerCount());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        camera();
        // Positive clears the stickers and opens the chooser.
        answer(AlertDialog.BUTTON_POSITIVE);
        idle(10);
        assertEquals(0, activity._stickerview.getStickerCount());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
