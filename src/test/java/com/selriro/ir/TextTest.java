/*
 * Checks the text tab: main starts textonpic for a result. write fills in that page's text, taps a
 * colour swatch, a shadow swatch and OK, and hands the result back to main, which must turn it
 * into a TextSticker. The sticker's text and colour are read through its getters. Its shadow
 * radius and typeface come from its private paint field by reflection. A double tap on the sticker
 * must reopen textonpic with the current text for editing.
 */
package com.selriro.ir;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TextTest extends EditorTestBase {

    /** Answers the textonpic that main opened: the text, then taps the given colour and shadow swatches and OK. */
    private void write(String text, int colour, int shadow) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(textonpic.class.getName(), started.intent.getComponent().getClassName());
        textonpic page = Robolectric.buildActivity(textonpic.class, started.intent).setup().get();
        ViewGroup root = page._activity.getObject();
        ((TextView) root.getChildAt(1)).setText(text);
        root.getChildAt(2 + colour).performClick();
        root.getChildAt(8 + shadow).performClick();
        page._btnok.getObject().performClick();
        // The page's own result code and intent are passed to main as if the system had delivered
        // them.
        shadowOf(activity).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle(100);
    }

    private TextSticker sticker() {
        return (TextSticker) activity._stickerview.getCurrentSticker().getObject();
    }

    /**
     * TextSticker keeps its paint private, so the field is opened with setAccessible before it is
     * read.
     */
    private static TextPaint paint(TextSticker sticker) throws Exception {
        Field paint = TextSticker.class.getDeclaredField("paint");
        paint.setAccessible(true);
        return (TextPaint) paint.get(sticker);
    }

    @Test
    public void textTabWritesRestylesAndEditsATextSticker() throws Exception {
        start();
        tab(5);
        // The text tab must list 21 items; later, item 2 must change the selected sticker's
        // typeface.
        assertEquals(21, items().getChildCount());
        write("Salam", 1, 1);
        assertEquals(1, activity._stickerview.getStickerCount());
        assertEquals("Salam", sticker().getText());
        assertEquals(textonpic._textcolors[1], sticker().getTextColor());
        // Shadow swatch 1 must give a positive shadow radius, while swatch 0 in the other test
        // leaves it at 0.
        assertTrue(paint(sticker()).getShadowLayerRadius() > 0);
        Typeface bold = paint(sticker()).getTypeface();
        item(2);
        assertNotEquals(bold, paint(sticker()).getTypeface());

        View stickers = activity._stickerview.getObject();
        float c = stickers.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // Two touches 100 ms apart at the same point form a double tap, which must reopen
        // textonpic with the current text.
        touch(stickers, t, c, c, c, c);
        touch(stickers, t + 100, c, c, c, c);
        // peek leaves the intent queued, so write can still take it with
        // getNextStartedActivityForResult.
        ShadowActivity.IntentForResult edit = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals("Salam", edit.intent.getStringExtra("text"));
        write("Salam 2", 1, 0);
        assertEquals(1, activity._stickerview.getStickerCount());
        assertEquals("Salam 2", sticker().getText());
    }

    @Test
    public void anEmptyTextAddsNothingAndNoShadowLeavesTheTextPlain() throws Exception {
        start();
        tab(5);
        // An empty text must add no sticker, even with a shadow chosen.
        write("", 0, 1);
        assertEquals(0, activity._stickerview.getStickerCount());
        tab(5);
        write("Hi", 0, 0);
        assertEquals(1, activity._stickerview.getStickerCount());
        assertEquals(0, paint(sticker()).getShadowLayerRadius(), 0);
    }
}
