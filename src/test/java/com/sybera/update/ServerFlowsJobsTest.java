/*
 * Runs the app's init-info, update, config, hot-word, play-report and download code against a
 * local AppServer loaded from a properties file and a files directory, and checks dialogs, toasts,
 * started intents and the requests the server logged. Each test may edit the loaded Properties
 * before calling startServer, so the server answers with that release data. setUp reloads the file
 * every time so edits never carry over, and tearDown stops any server still running. The
 * HttpDoRequest singleton is cleared by reflection before each test. Polling helpers wait for work
 * on background threads to reach the main looper before asserting.
 */
package com.sybera.update;

import static app.dialog.DialogsJobsTest.idleUntil;
import static app.dialog.DialogsJobsTest.isThreeByTwo;
import static app.dialog.DialogsJobsTest.resetGlide;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.AdDialog;
import app.dialog.OkCancelDialog;
import appserver.AppServer;

import com.obnerel.commonsurport.http.HttpDoRequest;
import com.obnerel.commonsurport.support.comm.Downloader;
import com.sybera.R;
import com.sybera.UiConstans;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** S1 to S4: init info, update check, config, hot words, play results and download, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerFlowsJobsTest {
    /**
     * The path is relative to the working directory; its parent also holds the files directory the
     * server serves and tests compare bytes with.
     */
    private static final File DATA = new File("stubs/appserver/data.properties");
    private Application app;
    private Activity activity;
    private AppServer server;
    private Properties data;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetGlide();
        // A plain resumed activity is enough as the context that dialogs attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Field f = HttpDoRequest.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // A fresh copy each time, since tests change release properties before starting the
        // server.
        data = AppServer.load(DATA);
    }

    @After
    public void tearDown() {
        // Null when a test never started the server or stopped it itself and cleared the field.
        if (server != null) {
            server.stop();
        }
    }

    private void startServer() throws Exception {
        server = AppServer.start(AppServer.PORT, data, new File(DATA.getParentFile(), "files"));
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dlg, int id) {
        return ((TextView) dlg.findViewById(id)).getText().toString();
    }

    private Intent installerIntent() throws InterruptedException {
        List<Intent> started = new ArrayList<>();
        // Drains intents started on the application, keeping only one with the APK MIME type,
        // until one appears; other started intents are thrown away.
        idleUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && "application/vnd.android.package-archive".equals(next.getType())) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        return started.get(0);
    }

    /** Waits until the server has answered n requests and the answer has been handled. */
    private void waitForRequests(int n) throws InterruptedException {
        idleUntil(() -> server.requests.size() >= n);
        // After the count is reached the main looper is idled twenty times with 25 ms sleeps,
        // about half a second, so a callback posted from the network thread has run before the
        // asserts.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void initerShowsTheAdAndOkDownloadsAndInstalls() throws Exception {
        startServer();
        // Asks the server for release info; a newer release makes it show an AdDialog.
        Initer.init(activity);
        idleUntil(() -> latest() instanceof AdDialog);
        AdDialog dlg = (AdDialog) latest();
        assertEquals("提示", text(dlg, R.id.uniform_dialog_title));
        assertEquals(data.getProperty("release.desc"), text(dlg, R.id.uniform_dialog_content));
        assertEquals(View.VISIBLE, dlg.findViewById(R.id.uniform_dialog_cancelBtn).getVisibility());
        ImageView img = (ImageView) dlg.findViewById(R.id.ad_img);
        // The ad image loads through Glide, so the test waits for a drawable with a 3 by 2 shape.
        idleUntil(() -> img.getDrawable() != null && isThreeByTwo(img.getDrawable()));
        // The first request carries this app's package name and versionCode 1, which the server
        // compares with its release.
        assertTrue(server.requests.get(0).contains("packageName=com.sybera"));
        assertTrue(server.requests.get(0).contains("versionCode=1"));

        // OK dismisses the dialog, shows the start toast and downloads; the installer intent's
        // data path must hold the same bytes as the served APK.
        dlg.findViewById(R.id.uniform_dialog_okBtn).performClick();
        assertFalse(dlg.isShowing());
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        Intent install = installerIntent();
        File apk = new File(install.getData().getPath());
        assertArrayEquals(Files.readAllBytes(new File(DATA.getParentFile(), "files/app-release.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aFailedDownloadIsReportedAndNothingInstalled() throws Exception {
        // The update URL names a file the server lacks, so the download fails.
        data.setProperty("release.updateurl", "http://media-server.example:36036/tvbox/app/files/missing.apk");
        startServer();
        Initer.init(activity);
        idleUntil(() -> latest() instanceof AdDialog);
        latest().findViewById(R.id.uniform_dialog_okBtn).performClick();
        idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));

        // The same failure through the update check; by four requests both lookups and both
        // download attempts have reached the server.
        BiQuUpdateInfoGetter.checkUpdate(activity, false);
        idleUntil(() -> latest() instanceof OkCancelDialog);
        latest().findViewById(R.id.uniform_dialog_okBtn).performClick();
        idleUntil(() -> server.requests.size() >= 4);
        idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every remaining started intent; none may be an APK install.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals("application/vnd.android.package-archive", next.getType());
        }
    }

    @Test
    public void initerOpensAWebUrlInTheBrowserAndHidesCancelWhenForced() throws Exception {
        // A web page URL combined with force hides cancel, keeps the dialog on OK and opens the
        // URL with ACTION_VIEW.
        data.setProperty("release.updateurl", "http://media-server.example:36036/tvbox/app/files/page.html");
        data.setProperty("release.force", "true");
        startServer();
        Initer.init(activity);
        idleUntil(() -> latest() instanceof AdDialog);
        AdDialog dlg = (AdDialog) latest();
        assertEquals(View.GONE, dlg.findViewById(R.id.uniform_dialog_cancelBtn).getVisibility());
        dlg.findViewById(R.id.uniform_dialog_okBtn).performClick();
        assertTrue("a forced update stays", dlg.isShowing());
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(data.getProperty("release.updateurl"), browse.getDataString());
    }

    @Test
    public void initerShowsNothingWithoutANewerRelease() throws Exception {
        // A release versionCode of 1 equals the app's own, so there is nothing newer.
        data.setProperty("release.versionCode", "1");
        startServer();
        // Taken before the call so assertSame shows no new dialog appeared; waitForRequests gives
        // the answer time to be handled first.
        Dialog before = latest();
        Initer.init(activity);
        waitForRequests(1);
        assertSame(before, latest());
    }

    @Test
    public void updateCheckShowsTheDialogAndOkDownloadsAndInstalls() throws Exception {
        startServer();
        BiQuUpdateInfoGetter.checkUpdate(activity, true);
        idleUntil(() -> latest() instanceof OkCancelDialog);
        OkCancelDialog dlg = (OkCancelDialog) latest();
        assertEquals("更新", text(dlg, R.id.uniform_dialog_title));
        // The content is a fixed prefix, a line break and a space, then the release description.
        assertEquals("发现新版本，请点击更新!\n " + data.getProperty("release.desc"), text(dlg, R.id.uniform_dialog_content));
        assertTrue(server.requests.get(0).startsWith("/tvbox/app/getUpdateInfo?"));
        dlg.findViewById(R.id.uniform_dialog_okBtn).performClick();
        assertFalse(dlg.isShowing());
        Intent install = installerIntent();
        assertTrue(new File(install.getData().getPath()).getName().endsWith(".apk"));
        // Starting the download records a permission request on the activity.
        assertNotNull("storage access is asked for", shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void updateCheckSaysAlreadyNewestWithoutANewerRelease() throws Exception {
        data.setProperty("release.versionCode", "1");
        startServer();
        Dialog before = latest();
        BiQuUpdateInfoGetter.checkUpdate(activity, true);
        idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(before, latest());
    }

    @Test
    public void updateCheckWithAForcedWebReleaseKeepsTheDialog() throws Exception {
        data.setProperty("release.updateurl", "http://media-server.example:36036/tvbox/app/files/page.html");
        data.setProperty("release.force", "true");
        startServer();
        BiQuUpdateInfoGetter.checkUpdate(activity, false);
        idleUntil(() -> latest() instanceof OkCancelDialog);
        OkCancelDialog dlg = (OkCancelDialog) latest();
        assertEquals(View.GONE, dlg.findViewById(R.id.uniform_dialog_cancelBtn).getVisibility());
        dlg.findViewById(R.id.uniform_dialog_okBtn).performClick();
        assertTrue(dlg.isShowing());
        assertEquals(data.getProperty("release.updateurl"), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void httpUtilCallsReachTheServerWithTheirParameters() throws Exception {
        startServer();
        // getConfig returns the server's resultData map of config values.
        RspReportConfig config = HttpUtil.getConfig(UiConstans.GET_CONFIG_URL, app);
        assertEquals("Y", config.resultData.get("reportPlay"));
        assertEquals("none", config.resultData.get("adProvider"));
        assertTrue(server.requests.get(0).startsWith("/tvbox/app/getConfig?"));
        assertTrue(server.requests.get(0).contains("packageName=com.sybera"));

        assertEquals(List.of("West Lake stories"),
                HttpUtil.getHotWords(app, UiConstans.HOT_WORDS_URL, "West Lake").resultData);
        // The space in the search word is sent encoded as %20; a word the server has no match for
        // gives an empty list.
        assertTrue(server.requests.get(1).contains("searchWord=West%20Lake"));
        assertEquals(List.of(), HttpUtil.getHotWords(app, UiConstans.HOT_WORDS_URL, "Odyssey").resultData);

        Map<String, Long> success = new HashMap<>();
        success.put("http://v/1.m3u8", 1200L);
        Map<String, String> errors = new HashMap<>();
        errors.put("http://v/2.m3u8", "timeout");
        // Code 0 is the success answer; the server stores one report whose two maps arrive as JSON
        // strings.
        assertEquals(0, HttpUtil.postPlayResult(app, UiConstans.UP_PLAY_RESULT_URL, success, errors).code);
        assertEquals(1, server.playResults.size());
        assertEquals("{\"http://v/1.m3u8\":1200}", server.playResults.get(0).get("successMap").getAsString());
        assertEquals("{\"http://v/2.m3u8\":\"timeout\"}", server.playResults.get(0).get("errorMap").getAsString());

        // With the server gone, getConfig gives null rather than throwing.
        server.stop();
        server = null;
        assertNull("no answer, no config", HttpUtil.getConfig(UiConstans.GET_CONFIG_URL, app));
    }

    @Test
    public void downloaderSavesTheFileReportingProgressOrTheFailure() throws Exception {
        startServer();
        List<String> events = new ArrayList<>();
        // Records events in arrival order, so the last two can be checked as progress then
        // success.
        Downloader.DownLister lister = new Downloader.DownLister() {
            public void onSuccess(String url, String localPath) { events.add("ok " + localPath); }
            public void onFailed(String url, String cause) { events.add("failed " + cause); }
            public void onProgress(String url, String progress, float rate) { events.add("progress " + progress); }
        };
        Downloader downloader = new Downloader(app);
        // The second argument is the file suffix, which the saved path ends with.
        downloader.startDownload2("http://media-server.example:36036/tvbox/app/files/ad.png", ".png", lister);
        idleUntil(() -> events.stream().anyMatch(e -> e.startsWith("ok ")));
        assertEquals("progress 100%", events.get(events.size() - 2));
        // substring(3) drops the "ok " prefix to leave the local path.
        String path = events.get(events.size() - 1).substring(3);
        assertTrue(path.endsWith(".png"));
        assertArrayEquals(Files.readAllBytes(new File(DATA.getParentFile(), "files/ad.png").toPath()),
                Files.readAllBytes(new File(path).toPath()));

        events.clear();
        downloader.startDownload2("http://media-server.example:36036/tvbox/app/files/missing.apk", ".apk", lister);
        idleUntil(() -> !events.isEmpty());
        // A 404 arrives as a single failure event carrying the exception text, with no progress or
        // success event.
        assertEquals(List.of("failed java.lang.Exception: HTTP 404"), events);
    }
}
