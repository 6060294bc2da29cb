/*
 * Robolectric tests for the Android-facing helpers: SIM state, system intents, settings,
 * notifications, text spans, toasts and dialogs. Each test drives a helper against the application
 * or a started Activity. It then reads the result back from Robolectric shadows: started intents,
 * sent broadcasts, posted notifications, window flags, system settings and the latest toast or
 * dialog.
 */
package com.obnerel.commonsurport.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** U8, U13, U14, U15: SIM state, system intents and settings, text styling, toasts and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsJobsTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A real Activity is needed because several helpers start activities, touch its window or
        // build dialogs on it; setup() moves it through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void phoneEnvReadsSimState() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony shadow sets the state that PhoneEnv reads. READY makes both checks true,
        // ABSENT makes both false, and PIN_REQUIRED still counts as not ready.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(PhoneEnv.bSimCardReady(app));
        assertTrue(PhoneEnv.hasSimCard(app));
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(PhoneEnv.bSimCardReady(app));
        assertFalse(PhoneEnv.hasSimCard(app));
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
        assertFalse(PhoneEnv.bSimCardReady(app));
    }

    @Test
    public void systemUtilStartsIntentsAndChangesSettings() {
        SystemUitl.gotoBrowser(activity, "http://example.org/page");
        // getNextStartedActivity removes the intent it returns, so the null checks after the empty
        // URL and the null share text prove that those calls started nothing new.
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://example.org/page", browse.getDataString());
        SystemUitl.gotoBrowser(activity, "");
        assertNull(shadowOf(activity).getNextStartedActivity());

        SystemUitl.callPhone(activity, "10086");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());

        SystemUitl.share(activity, "title", "text");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // share wraps its ACTION_SEND intent in a chooser, so the send intent is read out of the
        // chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text", send.getStringExtra(Intent.EXTRA_TEXT));
        SystemUitl.share(activity, "title", null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        SystemUitl.startVideoLocal(activity, "file:///sdcard/v.mp4", "mp4");
        // The MIME type is "video/" followed by the extension argument, giving "video/mp4" here.
        assertEquals("video/mp4", shadowOf(activity).getNextStartedActivity().getType());
        SystemUitl.createShortcut(app, "Name", android.R.drawable.ic_dialog_info, Activity.class);
        // The shortcut is requested as a broadcast, not a started activity, so the name is read
        // from the first intent the application has broadcast.
        assertEquals("Name", shadowOf(app).getBroadcastIntents().get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        SystemUitl.vibrator(app);
        assertTrue(shadowOf(vibrator).isVibrating());

        SystemUitl.showNotification(app, "ticker", "Title", "Body");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", n.extras.getString(Notification.EXTRA_TEXT));

        SystemUitl.keepScreenOn(activity);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        SystemUitl.setBrightness(activity, 128);
        // 128 on the 0–255 scale becomes a window brightness of 128/255, about 0.502. The same
        // call also writes manual mode into the system settings, which the next assertion reads.
        assertEquals("a level on the 0 to 255 scale", 128 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        SystemUitl.startAutoBrightness(activity);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));

        SystemUitl.startScreenOn(app);
        // After startScreenOn returns, the latest wake lock is no longer held.
        assertFalse("the wake lock only wakes the screen", ShadowPowerManager.getLatestWakeLock().isHeld());

        long start = System.currentTimeMillis();
        // sleepNsecond sleeps for the first argument minus the gap between the other two. Here
        // that is 100 − 40 = 60 ms, so at least 60 ms must pass.
        SystemUitl.sleepNsecond(100, start, start + 40);
        assertTrue(System.currentTimeMillis() - start >= 60);
    }

    @Test
    public void textViewUtilStylesText() {
        TextView tv = new TextView(activity);
        // highLight sets the text with exactly one colour span over [0, 5), which covers "hello".
        TextViewUtil.highLight(tv, "hello world", 0, 5);
        Spanned s = (Spanned) tv.getText();
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(5, s.getSpanEnd(spans[0]));
        TextViewUtil.relativeSize(tv, "hello world", 6, 11);
        Spanned r = (Spanned) tv.getText();
        assertEquals(6, r.getSpanStart(r.getSpans(0, r.length(), RelativeSizeSpan.class)[0]));
        TextViewUtil.setUnderLineText(tv, "read the terms now", "terms");
        // Underlining the word "terms" leaves the visible characters unchanged.
        assertEquals("read the terms now", tv.getText().toString());
    }

    @Test
    public void uiUtilShowsToastsAndDialogs() {
        UIUtil.showToast(activity, "first");
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        UIUtil.showToast(activity, "second");
        assertEquals("second", ShadowToast.getTextOfLatestToast());

        UIUtil.showUpdateDialog(activity, android.R.drawable.ic_dialog_info, "http://h/app.apk", "new things");
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The update dialog message is a fixed prompt, then a newline and a space, then the
        // description passed in.
        assertEquals("发现新版本，是否需要更新？\n new things", shadowOf(update).getMessage().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effects are posted to the main looper, so it is idled before checking the
        // started intent and whether the dialog is still showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://h/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(update.isShowing());

        UIUtil.showUpdateDialog(activity, 0, "");
        // An empty update URL shows nothing, so the latest dialog is still the earlier one.
        assertSame("no dialog without an update url", update, ShadowAlertDialog.getLatestDialog());

        UIUtil.showForceUpdateDialog(activity, 0, "http://h/force.apk", "must");
        AlertDialog force = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertFalse(shadowOf(force).isCancelable());
        // The forced update dialog cannot be cancelled and hides its negative button. After the
        // download intent starts, the dialog stays open.
        assertEquals(View.GONE, force.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        force.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://h/force.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue("a forced update stays", force.isShowing());

        final int[] chosen = {-1};
        UIUtil.showSingleChooseDlg(activity, "Pick", new String[] {"a", "b"}, (d, which) -> chosen[0] = which);
        AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The list listener receives the index of the tapped item, here 1 for "b".
        shadowOf(choose).clickOnItem(1);
        assertEquals(1, chosen[0]);

        UIUtil.showWarningDlg(activity, 0, "careful");
        assertEquals("careful", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());

        UIUtil.showFinishDialog(activity, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the finish dialog calls finish on the activity passed in.
        assertTrue(activity.isFinishing());
    }
}
