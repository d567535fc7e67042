/*
 * Checks that choosing the second item of a blend tab mixes a picture into the photo's centre
 * pixel by the expected per-channel formula. It also checks that a missing overlay picture shows
 * the load-failure toast. overlay and screen recompute the expected channel values, and
 * blendsSecondItem drives the tab and compares the result with the photo's pixel from before the
 * blend. The missing-picture test first writes an edited copy of software_license.txt in which
 * overlay1.png is replaced by overlays/none.png.
 */
package com.selriro.ir;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OverlayEffectTest extends EditorTestBase {

    /**
     * Overlay blend of one 0–255 channel, with s from the picture and d from the photo: it
     * multiplies below 128 and screens otherwise; s=200, d=100 gives 2*200*100/255 = 156 in
     * integer division.
     */
    private static int overlay(int s, int d) {
        return d < 128 ? 2 * s * d / 255 : 255 - 2 * (255 - s) * (255 - d) / 255;
    }

    /**
     * Screen blend: inverts both values, multiplies them and inverts back, so the result is never
     * below either input; s=100, d=100 gives 255 - 155*155/255 = 255 - 94 = 161.
     */
    private static int screen(int s, int d) {
        return 255 - (255 - s) * (255 - d) / 255;
    }

    /** Taps the tab and its second item, then checks the photo's centre against the blend of that picture. */
    private void blendsSecondItem(int tab, int picture, boolean screen) {
        start();
        // The centre pixel is read before the tap, so the expected value comes from the untouched
        // photo.
        int before = activity._sourcebitmap.getObject().getPixel(240, 240);
        tab(tab);
        // The tab must list three items whose thumbnails are 96 pixels wide.
        assertEquals(3, items().getChildCount());
        ImageView thumb = (ImageView) child(items(), 1, 0, 0);
        assertEquals(96, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
        items().getChildAt(1).performClick();
        // The loading animation must be visible right after the click and hidden after idle(100),
        // so the blend is not finished within the click itself.
        assertTrue(activity._loadinganimation.getObject().isShown());
        idle(100);
        assertFalse(activity._loadinganimation.getObject().isShown());
        // The result is read from the bitmap with the filter applied, not from the view's own
        // drawing.
        Bitmap shown = activity._gpuimageview.getGPUImage().getGetBitmapWithFilterApplied().getObject();
        int after = shown.getPixel(240, 240);
        int[] s = {Color.red(picture), Color.green(picture), Color.blue(picture)};
        int[] d = {Color.red(before), Color.green(before), Color.blue(before)};
        int[] a = {Color.red(after), Color.green(after), Color.blue(after)};
        // Each channel may differ from the formula by up to 3, which leaves room for rounding in
        // the filter.
        for (int i = 0; i < 3; i++)
            assertEquals(screen ? screen(s[i], d[i]) : overlay(s[i], d[i]), a[i], 3);
    }

    @Test
    public void overlayTabBlendsTheChosenOverlay() {
        // Tab 0 uses the overlay formula, with 0xFF27AE60 as the picture's colour at the centre.
        blendsSecondItem(0, 0xFF27AE60, false);
    }

    @Test
    public void effectTabScreensTheChosenPicture() {
        // Tab 2 uses the screen formula instead, with 0xFF16A085 as the picture's colour.
        blendsSecondItem(2, 0xFF16A085, true);
    }

    @Test
    public void aMissingPictureToastsAndHidesTheAnimation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The copy goes into the files directory with one overlay path swapped; the toast
        // assertion relies on the app reading this copy in place of the asset.
        String data = new String(app.getAssets().open("software_license.txt").readAllBytes());
        Files.writeString(new java.io.File(app.getFilesDir(), "software_license.txt").toPath(),
                data.replace("overlays/overlay1.png", "overlays/none.png"));
        start();
        tab(0);
        item(0);
        assertEquals(string("Main_Glide_onLoadFailed_Tost"), toast());
        assertFalse(activity._loadinganimation.getObject().isShown());
    }
}
