/*
 * Tests the filter tab: its seven cards, one plain and one adjustable filter applied to the photo,
 * and the strength bar that hides itself after release. centre() reads one pixel of the filtered
 * image, so each check compares colours before and after a tap.
 */
package com.selriro.ir;

import android.graphics.Color;
import android.os.SystemClock;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class FilterTest extends EditorTestBase {

    private int centre() {
        // A pixel of the image with the current filter applied, read back from the GPU image.
        return activity._gpuimageview.getGPUImage().getGetBitmapWithFilterApplied().getObject().getPixel(240, 240);
    }

    @Test
    public void filterTabListsTheFiltersAndAppliesOne() {
        start();
        int photo = centre();
        tab(1);
        assertEquals(7, items().getChildCount());
        // A card's title sits at child 0, then child 1; its thumbnail sits at child 0, then child
        // 0.
        assertEquals("Normal", ((TextView) child(items(), 0, 0, 1)).getText().toString());
        assertEquals("Grayscale", ((TextView) child(items(), 1, 0, 1)).getText().toString());
        assertNotNull(((android.widget.ImageView) child(items(), 6, 0, 0)).getDrawable());
        item(1);
        int gray = centre();
        assertNotEquals(photo, gray);
        // Grey means equal red, green and blue values.
        assertTrue(Color.red(gray) == Color.green(gray) && Color.green(gray) == Color.blue(gray));
        assertFalse(activity._seekbar.getObject().isShown());
        item(0);
        // Normal must restore the exact unfiltered pixel.
        assertEquals(photo, centre());
    }

    @Test
    public void anAdjustableFilterFollowsTheBarWhichHidesFiveSecondsAfterRelease() {
        start();
        tab(1);
        item(2);
        SeekBar bar = activity._seekbar.getObject();
        assertTrue(activity._seekbar.getObject().isShown());
        // An adjustable filter starts at 50.
        assertEquals(50, bar.getProgress());
        bar.setProgress(90);
        int strong = centre();
        bar.setProgress(10);
        assertNotEquals(strong, centre());
        // Drags along the bar's middle, from 10 pixels in from the left to 10 pixels short of the
        // right edge.
        touch(bar, SystemClock.uptimeMillis(), 10, bar.getHeight() / 2f, bar.getWidth() - 10, bar.getHeight() / 2f);
        assertTrue(bar.getProgress() > 90);
        // 4.5 s after release the bar is still shown, and one more second hides it, so the delay
        // ends between 4.5 and 5.5 s.
        idle(4500);
        assertTrue(activity._seekbar.getObject().isShown());
        idle(1000);
        assertFalse(activity._seekbar.getObject().isShown());
    }
}
