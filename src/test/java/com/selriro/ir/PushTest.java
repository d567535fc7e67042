/*
 * Sends push messages through the broadcast receiver and pushejsonservice and checks what each
 * message code leads to. The outcomes are a pushactivity page with downloaded pictures, an opened
 * link, the messenger package, or download_service saving an APK. Before each test a local
 * HttpServer starts, serving two PNGs of different widths and fake APK bytes; it is stopped after
 * the test. The widths let a test tell by width which picture landed in which view. push sends the
 * broadcast and runs the service it starts, await polls for results of background work, and
 * install marks packages as installed to change what a push does.
 */
package com.selriro.ir;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends EditorTestBase {
    private HttpServer server;
    /**
     * Base URL of the local server, set once it has bound a port.
     */
    private String site;
    /**
     * Body served for /x.apk and compared byte for byte with the saved download.
     */
    private final byte[] apk = "PK fake apk".getBytes();

    /**
     * A fully transparent PNG 20 pixels high; widths 30 and 90 tell the logo from the banner once
     * decoded.
     */
    private static byte[] png(int width) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into site below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (Object[] file : new Object[][]{{"/logo.png", png(30)}, {"/banner.png", png(90)}, {"/x.apk", apk}}) {
            // Each context's lambda captures its own row, so every path answers any request with
            // 200 and its fixed bytes.
            server.createContext((String) file[0], exchange -> {
                byte[] body = (byte[]) file[1];
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
        }
        server.start();
        site = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Polls up to 200 times, sleeping 20 ms and calling idle(100) each round, so background
     * threads get about 4 seconds; it does not fail by itself, and the assertions after it do.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(100);
        }
    }

    /**
     * Takes the next activity started from the application context, or null when none is queued.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Delivers a push as the device would: the C2DM broadcast, the receiver, then the service it starts. */
    private static void push(String json) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("custom_content", json));
        // Robolectric does not run a started service by itself, so its intent is taken here and
        // the service is created and started by hand.
        idle(10);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(pushejsonservice.class, start).create().startCommand(0, 1);
        idle(100);
    }

    /**
     * Looks only at the most recent wake lock, so this tells whether the last push's processing
     * released it.
     */
    private static boolean awake() {
        return ShadowPowerManager.getLatestWakeLock().isHeld();
    }

    /**
     * A bare PackageInfo is enough for the shadow package manager to report the package as
     * installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void anAppPushDownloadsItsPicturesAndShowsThem() throws Exception {
        start();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Seven channels named chanel1 to chanel7 must exist, with the listed importances, lights
        // on channels 2 and 3 and vibration only on 3.
        for (int i = 1; i <= 7; i++) {
            NotificationChannel channel = manager.getNotificationChannel("" + i);
            assertEquals("chanel" + i, channel.getName());
            assertEquals(new int[]{4, 3, 2, 4, 3, 3, 5}[i - 1], channel.getImportance());
            assertEquals(i == 2 || i == 3, channel.shouldShowLights());
            assertEquals(i == 3, channel.shouldVibrate());
        }
        String json = "{\"code\":\"1\",\"package\":\"com.example.app\",\"title\":\"New app\",\"desc\":\"Try it\","
                + "\"link\":\"https://example.com/app\",\"textbtn\":\"Open\",\"logo\":\"" + site + "/logo.png\","
                + "\"baner\":\"" + site + "/banner.png\"}";
        push(json);
        Intent[] shown = new Intent[1];
        // The lambda stores each poll in shown[0], so after await it holds the started intent, or
        // null if none came.
        await(() -> (shown[0] = started()) != null);
        assertEquals(pushactivity.class.getName(), shown[0].getComponent().getClassName());
        pushactivity page = Robolectric.buildActivity(pushactivity.class, shown[0]).setup().get();
        assertEquals("New app", page._title.getText());
        assertEquals("Try it", page._description.getText());
        assertEquals("Open", page._button.getText());
        assertEquals(30, ((BitmapDrawable) page._icon.getObject().getDrawable()).getBitmap().getWidth());
        assertEquals(90, ((BitmapDrawable) page._banner.getObject().getDrawable()).getBitmap().getWidth());
        page._button.getObject().performClick();
        assertEquals("https://example.com/app", shadowOf(page).getNextStartedActivity().getDataString());

        // With main paused, this push must finish main and open a page; it names no logo or
        // banner, so both image views stay empty.
        controller.pause();
        push("{\"code\":\"tapsell\",\"strName\":\"Ad\",\"desc\":\"Look\",\"strButton\":\"Later\"}");
        assertTrue(activity.isFinishing());
        assertFalse(awake());
        page = Robolectric.buildActivity(pushactivity.class, started()).setup().get();
        assertEquals("Ad", page._title.getText());
        assertEquals("Look", page._description.getText());
        assertEquals("Later", page._button.getText());
        assertNull(page._icon.getObject().getDrawable());
        assertNull(page._banner.getObject().getDrawable());

        // Once the advertised package is installed, the same push starts nothing, even after the
        // full wait.
        install("com.example.app");
        push(json);
        await(() -> (shown[0] = started()) != null);
        assertNull(shown[0]);
        assertFalse(awake());
    }

    @Test
    public void aBannerPushOnAFreshInstallOpensThePage() {
        start();
        // A banner push with no other fields still opens the page, with an empty title.
        push("{\"code\":\"tapsell-banner\"}");
        assertFalse(awake());
        pushactivity page = Robolectric.buildActivity(pushactivity.class, started()).setup().get();
        assertEquals("", page._title.getText());
    }

    @Test
    public void linkPushesGoToTheBrowserTelegramOrTheDownloader() throws Exception {
        start();
        // Code 3 opens the link with ACTION_VIEW.
        push("{\"code\":\"3\",\"link\":\"https://example.com/news\"}");
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());
        assertFalse(awake());

        // With the messenger package installed, a code 2 push aims its link at that package.
        install("org.telegram.messenger");
        push("{\"code\":\"2\",\"link\":\"https://t.me/somechannel\"}");
        assertEquals("org.telegram.messenger", started().getPackage());

        // A code 2 push linking to the APK starts download_service; the test runs it and expects
        // the file under Download and the service to stop itself.
        push("{\"code\":\"2\",\"package\":\"com.example.other\",\"link\":\"" + site + "/x.apk\"}");
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(download_service.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(download_service.class, download).create().startCommand(0, 1);
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/x.apk");
        await(saved::exists);
        // The extra idle after the file appears gives the service time to finish writing and to
        // call stopSelf.
        idle(100);
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertTrue(shadowOf(download_service.mostCurrent).isStoppedBySelf());
    }
}
