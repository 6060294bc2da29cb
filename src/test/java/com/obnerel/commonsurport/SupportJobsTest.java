/*
 * Checks the support helpers one at a time under Robolectric: MLog and L logging, the TimerMin
 * repeating timer, CrashHandler's crash file, crash counter and restart, the two device id
 * sources, AudioPlayer, PermissionManager and AdSwitch. Results are read from Robolectric shadows
 * (ShadowLog, ShadowAlarmManager, ShadowMediaPlayer, ShadowProcess) and from the SharedPreferences
 * and files the code writes. setUp marks external storage as mounted before each test, so code
 * that checks the storage state finds a card. The crash tests share initCrashHandler and crash,
 * which together set up a launcher screen and survive the handler's exit.
 */
package com.obnerel.commonsurport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.obnerel.commonsurport.MyException.MyException;
import com.obnerel.commonsurport.util.MyFilesManager;
import com.obnerel.commonsurport.util.SPDataUtil;

import java.io.File;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.AdSwitch;
import deviceid.DeviceIdUtil;
import deviceid.DeviceUuid;
import media.AudioPlayer;
import permission.PermissionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.util.DataSource;

/** U17 to U24: logging, timer, crashes, device id, audio, permissions, ad switch. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void mLogWritesReadsAndDeletesItsLogFile() {
        MLog.setContext(app);
        MLog.setLogEnable(true);
        MLog.setSaveLog(true);
        // Clears earlier output first, so the content read below holds only this test's lines.
        MLog.delLogFile();
        MLog.d("Tag", "first line");
        MLog.e("Tag", "bad");
        String content = MLog.getLogContent();
        // In the file, each line carries the tag followed by "== " and a tab; error lines also put
        // "MLog" before the message, as the next check shows.
        assertTrue(content, content.contains("Tag== \tfirst line"));
        assertTrue(content.contains("Tag== \tMLogbad"));
        // Besides the file, MLog.d logs to logcat under the tag "MLog", with the caller's tag in
        // brackets before the message.
        assertTrue(ShadowLog.getLogsForTag("MLog").stream().anyMatch(l -> l.msg.equals("[Tag]first line")));

        MLog.saveReport(app, "report text", "report");
        assertTrue(new File(MyFilesManager.getLogPath(app) + "report.txt").exists());
        MLog.delLogFile();
        assertEquals("", MLog.getLogContent());

        MLog.setSaveLog(false);
        MLog.i("Tag", "not saved");
        assertEquals("", MLog.getLogContent());
        MLog.setContext(null);
        // Without a context there is no file to read, so null comes back instead of an empty
        // string.
        assertNull(MLog.getLogContent());

        // Only constructing the exception is enough to log its message through MLog; it is never
        // thrown.
        new MyException("it went wrong");
        assertTrue(ShadowLog.getLogsForTag("MLog").stream().anyMatch(l -> l.msg.contains("MyException it went wrong")));
    }

    @Test
    public void lLogsByLevel() {
        ShadowLog.clear();
        // At level WARN, debug output is filtered out and warnings pass; ee logs under the tag it
        // is given rather than LTAG.
        L.setUp(true, L.LOG_LEVEL_WARN, "LTAG", true, false, true);
        L.d("dropped %d", 1);
        L.w("kept %d", 2);
        L.ee("OTHER", "error %s", "x");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LTAG");
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertTrue(logs.get(0).msg.endsWith("kept 2"));
        assertTrue(ShadowLog.getLogsForTag("OTHER").get(0).msg.endsWith("error x"));

        ShadowLog.clear();
        // With the first flag false, L.i writes nothing while L.ii still logs under the given tag,
        // even at the verbose level.
        L.setUp(false, L.LOG_LEVEL_VERBOSE);
        L.i("needs debug");
        L.ii("LTAG", "no debug needed");
        assertEquals(1, ShadowLog.getLogsForTag("LTAG").size());
        assertTrue(ShadowLog.getLogsForTag("LTAG").get(0).msg.endsWith("no debug needed"));
    }

    @Test
    public void timerMinFiresRepeatedlyUntilCancelled() throws Exception {
        TimerMin timer = new TimerMin();
        AtomicInteger count = new AtomicInteger();
        CountDownLatch three = new CountDownLatch(3);
        // The period is 20 ms; the three ticks are awaited with a 5 s limit so a slow machine does
        // not fail the test.
        timer.startTimer(() -> { count.incrementAndGet(); three.countDown(); }, 20);
        assertTrue(three.await(5, TimeUnit.SECONDS));
        timer.cancelTimer();
        int after = count.get();
        Thread.sleep(100);
        // One extra tick is allowed, because one may already be running when cancelTimer returns.
        assertTrue(count.get() <= after + 1);
    }

    @Test
    public void crashHandlerWritesTheCrashFileCountsAndSchedulesRestart() throws Exception {
        CrashHandler handler = initCrashHandler();
        // init installs the handler as the default uncaught exception handler for all threads.
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        // Removes earlier crash files so that exactly one is found after this crash.
        handler.delCrashFile();
        // A crash time of now keeps the count within the same day, so it goes from 3 to 4 rather
        // than starting over.
        new SPDataUtil(app).saveLongValue("crashTime", System.currentTimeMillis());
        new SPDataUtil(app).saveIntValue("crashCount", 3);

        crash(handler, new RuntimeException("boom", new IllegalStateException("root cause")));

        assertEquals(4, new SPDataUtil(app).getIntValue("crashCount", 0));
        File[] files = new File(MyFilesManager.getCrashFilePath(app)).listFiles();
        assertEquals(1, files.length);
        String log = new String(java.nio.file.Files.readAllBytes(files[0].toPath()));
        // The crash file carries app details such as the version name, along with the message and
        // the whole cause chain.
        assertTrue(log.contains("versionName="));
        assertTrue(log.contains("boom"));
        assertTrue(log.contains("root cause"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertNotNull("the restart is scheduled", alarms.getNextScheduledAlarm());
        // After writing the file, the handler schedules an alarm to restart the app and kills its
        // own process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void crashCountRestartsAfterADayAndStopsRestartingAtThirty() {
        CrashHandler handler = initCrashHandler();
        SPDataUtil sp = new SPDataUtil(app);
        // Two days back is 2 * 24 * 3600 * 1000 = 172,800,000 ms; with more than a day gone, the
        // stored count of 10 starts over at 1.
        sp.saveLongValue("crashTime", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        sp.saveIntValue("crashCount", 10);
        crash(handler, new RuntimeException("old"));
        assertEquals(1, sp.getIntValue("crashCount", 0));

        sp.saveIntValue("crashCount", 29);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        int scheduled = alarms.getScheduledAlarms().size();
        crash(handler, new RuntimeException("thirtieth"));
        assertEquals(30, sp.getIntValue("crashCount", 0));
        // A count of 29 rises to 30 with this crash, and at that count no restart alarm is added.
        assertEquals("no restart after the thirtieth crash of a day", scheduled, alarms.getScheduledAlarms().size());
    }

    private CrashHandler initCrashHandler() {
        // the app that holds this library has a launcher screen for the restart
        android.content.ComponentName main = new android.content.ComponentName(app, Activity.class);
        // Registers a plain Activity with MAIN and LAUNCHER filters, so the package manager can
        // resolve a launcher screen to restart.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        CrashHandler handler = CrashHandler.getInstance();
        handler.init(app);
        return handler;
    }

    /** Runs the handler on a crash; the exit that ends a handled crash is refused, so the test JVM lives on. */
    private static void crash(CrashHandler handler, Throwable ex) {
        SecurityManager previous = System.getSecurityManager();
        // The guard allows every permission, so the test can still set and restore managers, and
        // turns only exit into an exception that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), ex);
            fail("a handled crash ends the process");
        } catch (SecurityException exit) {
            // A handled crash ends with exit status 1.
            assertEquals("exit 1", exit.getMessage());
        } finally {
            // the handler's own toast thread may still crash into it: let that end under the guard
            Thread.setDefaultUncaughtExceptionHandler(null);
            // The 300 ms wait lets the handler's toast thread finish while exit is still refused;
            // a crash on that thread meets no default handler, since it was just cleared. The
            // previous manager returns only after the wait, so a late exit cannot end the JVM.
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void deviceIdsAreStable() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String first = DeviceIdUtil.getDeviceId2(app);
        // 36 characters is the canonical UUID text form: 32 hex digits and four hyphens.
        assertEquals(36, first.length());
        assertEquals(first, DeviceIdUtil.getDeviceId2(app));
        app.getSharedPreferences(DeviceIdUtil.PREFS_NAME, 0).edit().clear().commit();
        // With the stored value gone and storage removed, there is nothing left to read the old id
        // from.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNotEquals("with the stored id gone and no card, a new id is made", first, DeviceIdUtil.getDeviceId2(app));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abcdef0123456789");
        // The uuid is cached in a static field, cleared here so the next call works it out again.
        DeviceUuid.uuid = null;
        java.util.UUID uuid = new DeviceUuid(app).getUuid();
        // The id is the name-based UUID of the ANDROID_ID bytes.
        assertEquals(java.util.UUID.nameUUIDFromBytes("abcdef0123456789".getBytes()), uuid);
        DeviceUuid.uuid = null;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
        // Once a uuid is stored in preferences, a changed ANDROID_ID has no effect.
        assertEquals("the stored id wins", uuid, new DeviceUuid(app).getUuid());

        DeviceUuid.uuid = null;
        app.getSharedPreferences(DeviceUuid.PREF_FILE, 0).edit().clear().commit();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertNotNull("no ANDROID_ID still gives an id", new DeviceUuid(app).getUuid());

        // The phone state permission is withdrawn on the telephony shadow, and the stored id is
        // cleared so the next call has to make one afresh.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        app.getSharedPreferences(DeviceIdUtil.PREFS_NAME, 0).edit().clear().commit();
        assertEquals("without the phone permission an id is still made", 36, DeviceIdUtil.getDeviceId2(app).length());
    }

    @Test
    public void audioPlayerPlaysAndReleasesAtTheEnd() {
        DataSource source = DataSource.toDataSource("/sdcard/a.mp3");
        // ShadowMediaPlayer accepts only a data source it has info for: here a 1000 ms duration
        // and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPlayer player = new AudioPlayer();
        player.play("/sdcard/a.mp3");
        ShadowMediaPlayer shadow = Shadow.extract(player.player);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        // Moving the position to the end and idling the looper lets completion fire, after which
        // the player is released.
        shadow.setCurrentPosition(1000);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());

        AudioPlayer missing = new AudioPlayer();
        // setDataSource for this path throws the IOException, and play must still leave the player
        // released.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/missing.mp3"), new java.io.IOException("gone"));
        missing.play("/sdcard/missing.mp3");
        assertEquals("a failed start releases the player", ShadowMediaPlayer.State.END,
                ((ShadowMediaPlayer) Shadow.extract(missing.player)).getState());
    }

    @Test
    public void permissionManagerAsksOnlyForWhatIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE);
        PermissionManager manager = new PermissionManager();
        // Three of the requested permissions are already granted, so only the two storage ones are
        // asked for and the call returns true.
        assertTrue(manager.requestPermissions(activity));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionManager.REQUEST_CODE, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                request.requestedPermissions);

        MLog.setLogEnable(true);
        ShadowLog.clear();
        manager.init(app);
        // init reports missing permissions through MLog, which is why logging was switched on
        // first.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("WRITE_EXTERNAL_STORAGE")));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // With everything granted nothing is asked and the call returns false; a new activity is
        // used so that no earlier request shows up.
        assertFalse(manager.requestPermissions(second));
        assertNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test
    public void adSwitchFollowsTheStoredValue() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // With no stored value, ads are off; only the exact value "SHOWAD" turns them on.
        assertFalse(AdSwitch.isShowAd(app));
        prefs.edit().putString(AdSwitch.SHOW_AD_KEY, "SHOWAD").commit();
        assertTrue(AdSwitch.isShowAd(app));
        prefs.edit().putString(AdSwitch.SHOW_AD_KEY, "noShow").commit();
        assertFalse(AdSwitch.isShowAd(app));
    }
}
