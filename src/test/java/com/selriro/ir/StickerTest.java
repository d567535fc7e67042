/*
 * Exercises the sticker view on main: mask items add stickers, and touches select and deselect
 * them. The masks chooser returns one more mask, and a 256x256 mask is refused with a toast. The
 * icons on a selected sticker flip, zoom and delete it. Touches go through touch() on the sticker
 * view. Results are read from the sticker count, the border flag, or pixels of the view drawn into
 * a bitmap by pixel().
 */
package com.selriro.ir;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StickerTest extends EditorTestBase {

    @Test
    public void masksBecomeStickersThatSelectAndTheChooserAddsAnotherCategory() {
        start();
        // Item 2 must add one mask sticker straight away.
        item(2);
        assertEquals(1, activity._stickerview.getStickerCount());
        View stickers = activity._stickerview.getObject();
        float c = stickers.getWidth() / 2f;
        // A touch at the view's centre lands on the new sticker and selects it, which shows its
        // border.
        touch(stickers, SystemClock.uptimeMillis(), c, c, c, c);
        assertTrue(activity._stickerview.getShowBorder());
        // A touch on the card view a second later, outside the sticker, must clear the selection.
        touch(activity._cardview.getObject(), SystemClock.uptimeMillis() + 1000, 5, 5, 5, 5);
        assertFalse(activity._stickerview.getShowBorder());

        // Item 0 opens the masks chooser for a result instead of adding a sticker.
        item(0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(masks.class.getName(), started.intent.getComponent().getClassName());
        masks chooser = Robolectric.buildActivity(masks.class, started.intent).setup().get();
        ViewGroup rows = (ViewGroup) chooser._rows.getObject();
        // The chooser lists two rows, and the second must answer RESULT_OK with the name glasses.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("glasses", result.getStringExtra("name"));
        // The chooser's result goes back to main; main must then hold two stickers and list three
        // items.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle(100);
        assertEquals(2, activity._stickerview.getStickerCount());
        assertEquals(3, items().getChildCount());
    }

    @Test
    public void aMask256By256ToastsInsteadOfBecomingASticker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A blank 256x256 PNG is written, and the licence copy is edited so that the hat1.png
        // entry points at it.
        java.io.File square = new java.io.File(app.getFilesDir(), "square.png");
        try (FileOutputStream out = new FileOutputStream(square)) {
            Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String data = new String(app.getAssets().open("software_license.txt").readAllBytes());
        Files.writeString(new java.io.File(app.getFilesDir(), "software_license.txt").toPath(),
                data.replace("AssetsDir/masks/hat1.png", square.getPath()));
        start();
        item(1);
        assertEquals(0, activity._stickerview.getStickerCount());
        // The 256x256 bitmap is refused with this toast, while item 2's mask still becomes a
        // sticker.
        assertEquals(string("Main_G2_onGetBitmap_Tost"), toast());
        item(2);
        assertEquals(1, activity._stickerview.getStickerCount());
    }

    /**
     * Draws the whole view into a new bitmap and reads one pixel, so checks see stickers and icons
     * as painted; 0 means nothing was drawn there.
     */
    private static int pixel(View view, float x, float y) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown.getPixel((int) x, (int) y);
    }

    @Test
    public void theSelectedStickersIconsFlipZoomAndDeleteIt() throws Exception {
        start();
        item(2);
        // Calls main's bitmap callback with a 2x1 bitmap, red on the left and blue on the right,
        // so a horizontal flip shows as the colours swapping.
        main._g2_ongetbitmap(null, AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888)));
        View stickers = activity._stickerview.getObject();
        float w = stickers.getWidth(), c = w / 2;
        long t = SystemClock.uptimeMillis();
        // Selects the sticker at the centre; unflipped, 10 pixels left of centre is red.
        touch(stickers, t, c, c, c, c);
        assertEquals(Color.RED, pixel(stickers, c - 10, c));
        // A tap at (3w/4, 3w/8), which is (360, 180) when w is 480, must hit the flip icon. After
        // it the left side shows blue and the right side red, and 3w/4 + 10 is still empty.
        touch(stickers, t + 1000, 3 * w / 4, 3 * w / 8, 3 * w / 4, 3 * w / 8);
        assertEquals(Color.BLUE, pixel(stickers, c - 10, c));
        assertEquals(Color.RED, pixel(stickers, c + 10, c));
        assertEquals(0, pixel(stickers, 3 * w / 4 + 10, c));
        // A drag from (3w/4, 5w/8) to (7w/8, 11w/16) on the zoom icon must enlarge the sticker
        // until it covers 3w/4 + 10 on the centre line.
        touch(stickers, t + 2000, 3 * w / 4, 5 * w / 8, 7 * w / 8, 11 * w / 16);
        assertEquals(Color.RED, pixel(stickers, 3 * w / 4 + 10, c));
        assertEquals(2, activity._stickerview.getStickerCount());
        // A tap at (w/8, 5w/16) must hit the delete icon, leaving one sticker.
        touch(stickers, t + 3000, w / 8, 5 * w / 16, w / 8, 5 * w / 16);
        assertEquals(1, activity._stickerview.getStickerCount());
    }
}
