/*
 * Tests the five toolbar actions by id: 0 resets, 1 opens the beauty bar, 2 saves, 3 opens the
 * market page and 4 opens a mail. Picture checks compare against the source bitmap, or read the
 * saved file back from the app's pictures folder under external storage.
 */
package com.selriro.ir;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends EditorTestBase {

    private void menu(int id) {
        // The id is the menu item id, and the flag is 0.
        activity._toolbar.getObject().getMenu().performIdentifierAction(id, 0);
        idle(10);
    }

    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "Pictures/Photoshop Ax");
    }

    private int shownCentre() {
        return activity._gpuimageview.getGPUImage().getGetBitmapWithFilterApplied().getObject().getPixel(240, 240);
    }

    @Test
    public void resetRemovesTheStickersAndShowsThePhotoAgain() {
        start();
        int photo = shownCentre();
        // Together, item(1) before and after tab(0) leave one sticker and change the centre pixel.
        item(1);
        tab(0);
        item(1);
        assertEquals(1, activity._stickerview.getStickerCount());
        assertNotEquals(photo, shownCentre());
        menu(0);
        // Gives the reset more time to redraw before the checks.
        idle(100);
        assertEquals(0, activity._stickerview.getStickerCount());
        assertEquals(photo, shownCentre());
        assertEquals(string("Reset_Toast"), toast());
    }

    /** Drags the beauty bar to the value and lets go; the number of pixels that differ from the photo. */
    private int beauty(int value) {
        menu(1);
        SeekBar bar = activity._seekbar.getObject();
        assertEquals(1000, bar.getMax());
        // x is the bar's left padding plus value/1000 of the track width; for example, value 800
        // on a 500-wide track with no padding gives x 400.
        float left = bar.getPaddingLeft(), x = left + value / 1000f * (bar.getWidth() - left - bar.getPaddingRight());
        // Drags 50 pixels leftward onto x, so the thumb ends at the value.
        touch(bar, SystemClock.uptimeMillis(), x + 50, 5, x, 5);
        // The progress must land within 10 of the target.
        assertEquals(value, bar.getProgress(), 10);
        Bitmap photo = activity._sourcebitmap.getObject();
        Bitmap shown = activity._gpuimageview.getGPUImage().getGetBitmapWithFilterApplied().getObject();
        int differ = 0;
        // Every fourth pixel in each direction is compared.
        for (int y = 0; y < photo.getHeight(); y += 4)
            for (int x2 = 0; x2 < photo.getWidth(); x2 += 4)
                differ += photo.getPixel(x2, y) == shown.getPixel(x2, y) ? 0 : 1;
        return differ;
    }

    @Test
    public void beautySmoothsTheSkinByTheBar() {
        start();
        // At 0, the shown image matches the photo exactly.
        assertEquals(0, beauty(0));
        assertTrue(beauty(800) > 100);
    }

    @Test
    public void doneSavesTheMergedPictureAndAFailureToasts() throws Exception {
        // Any media the app plays reports a 100 ms duration with no preparation delay, so the
        // shadow player can prepare it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        item(1);
        menu(2);
        File[] saved = folder().listFiles();
        assertEquals(1, saved.length);
        // The name is default_ followed by digits.
        assertTrue(saved[0].getName().matches("default_\\d+\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(480, picture.getWidth());
        // the brown hat sticker covers the centre of the orange photo
        int centre = picture.getPixel(240, 240);
        // The centre's red and green must lie within 8 of the expected values.
        assertEquals(0x6D, Color.red(centre), 8);
        assertEquals(0x4C, Color.green(centre), 8);
        // The saved file is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertEquals(string("Main_Act_SavSucs_toast"), toast());
        saved[0].delete();
        folder().delete();
        // A plain file in the folder's place makes the next save fail.
        assertTrue(folder().createNewFile());
        menu(2);
        assertEquals(string("Main_Act_NoSavSucs_toast"), toast());
    }

    @Test
    public void rateOpensTheMarketPage() {
        start();
        menu(3);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.selriro.ir", market.getDataString());
        // No dialog appears before the market page opens.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emailOpensAMailWithTheAppAndDevice() {
        start();
        menu(4);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The mail text starts with the app name and version lines.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("AppName :  Photo Editor\nVersion :  1.0"));
        // No toast means no error was shown.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
