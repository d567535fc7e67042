/*
 * Tests the gallery page that bottom-bar tab 6 opens from main. The page lists the JPEG files in
 * the app's pictures folder under external storage, newest first, and a tapped cell opens the show
 * page with that picture. open() grants storage access, starts main, taps the tab, and builds the
 * gallery activity from the intent main started.
 */
package com.selriro.ir;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends EditorTestBase {

    private gallery open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        tab(6);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Checks that main started the gallery page before building the page from that intent.
        assertEquals(gallery.class.getName(), started.getComponent().getClassName());
        gallery page = Robolectric.buildActivity(gallery.class, started).setup().get();
        idle(10);
        return page;
    }

    @Test
    public void galleryListsTheSavedPicturesNewestFirstAndShowsOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Photoshop Ax");
        folder.mkdirs();
        for (int i = 1; i <= 2; i++) {
            File jpeg = new File(folder, "p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(jpeg)) {
                // Picture i is 100*i by 80 pixels, so the second picture is 200 wide.
                Bitmap.createBitmap(100 * i, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The second picture gets the later time, 2,000,000 ms against 1,000,000 ms.
            jpeg.setLastModified(1000000L * i);
        }
        gallery page = open();
        ViewGroup grid = (ViewGroup) page._grid.getObject();
        assertEquals(2, grid.getChildCount());
        // The first cell must be the newest file, which the 200-pixel width checked below proves.
        grid.getChildAt(0).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        show picture = Robolectric.buildActivity(show.class, started).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) picture._picture.getObject()).getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(80, shown.getHeight());
    }

    @Test
    public void anEmptyFolderSaysSo() {
        gallery page = open();
        assertEquals(string("Gallery_Empty"), page._empty.getText());
        // With no files, the grid is never created.
        assertNull(page._grid);
    }
}
