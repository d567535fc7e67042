/*
 * Tests the update prompt and the market chosen through remote config. server() writes
 * remote_config_server.json into the files directory as the server's answer. The first test needs
 * three starts: one without config, one right after the server gains _update 3, and a third that
 * must open updatedialog. That test then checks the dialog's centred square panel and its two
 * buttons. The second test calls tasks._openupdatemarket directly and refetches with fetch2 to
 * move from a plain link to another market.
 */
package com.selriro.ir;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends EditorTestBase {

    /** What the remote config server holds; fetched at start and kept once activated. */
    private static void server(String json) throws Exception {
        Files.writeString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "remote_config_server.json")
                .toPath(), json);
    }

    @Test
    public void aNewerVersionOnTheServerOpensThePromptAtTheNextStart() throws Exception {
        start();
        assertNull(shadowOf(activity).getNextStartedActivity());
        server("{\"_update\": 3}");
        // The start right after the server changes must open nothing; only the following start
        // opens the prompt.
        start();
        assertNull(shadowOf(activity).getNextStartedActivity());
        start();
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(updatedialog.class.getName(), prompt.getComponent().getClassName());
        updatedialog dialog = Robolectric.buildActivity(updatedialog.class, prompt).setup().get();
        idle(10);
        View panel2 = dialog._panel2.getObject();
        // panel2 must be a square 60 percent of panel1's width and centred within one pixel; for a
        // 480 by 800 panel1 that is 288 pixels at left 96, top 256.
        int width = dialog._panel1.getObject().getWidth(), height = dialog._panel1.getObject().getHeight();
        assertEquals(Math.round(0.6 * width), panel2.getWidth(), 1);
        assertEquals(panel2.getWidth(), panel2.getHeight());
        assertEquals(width / 2, panel2.getLeft() + panel2.getWidth() / 2, 1);
        assertEquals(height / 2, panel2.getTop() + panel2.getHeight() / 2, 1);
        assertEquals(string("Update_Btn"), dialog._button1.getText());
        // The update button must open this package's details page in the market app named by the
        // intent's package.
        dialog._button1.getObject().performClick();
        Intent market = shadowOf(dialog).getNextStartedActivity();
        assertEquals("bazaar://details?id=com.selriro.ir", market.getDataString());
        assertEquals("com.farsitel.bazaar", market.getPackage());
        // The second button only closes the dialog.
        dialog._button2.getObject().performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theUpdateMarketIsTheOneRemoteConfigNames() throws Exception {
        // With _update_Market set to link, the URL in _update_Link is opened as it stands.
        server("{\"_update_Market\": \"link\", \"_update_Link\": \"https://example.com/app\"}");
        start();
        tasks._openupdatemarket(activity.activityBA, "");
        assertEquals("https://example.com/app", shadowOf(activity).getNextStartedActivity().getDataString());
        server("{\"_update_Market\": \"Myket\"}");
        // Refetches the config in place of another start, so the new market setting takes effect
        // within the same run.
        main._remoteconfig.fetch2(0);
        idle(10);
        tasks._openupdatemarket(activity.activityBA, "");
        Intent myket = shadowOf(activity).getNextStartedActivity();
        assertEquals("myket://details?id=com.selriro.ir", myket.getDataString());
        assertEquals("ir.mservices.market", myket.getPackage());
    }
}
