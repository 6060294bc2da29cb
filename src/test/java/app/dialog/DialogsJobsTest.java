/*
 * Drives the app's dialogs, the UniformDialogActivity screen and the edit popup inside Robolectric
 * activities. Every listener callback is recorded in the clicks list, so the order of events can
 * be checked in one assertion. Each test hosts its dialogs in a fresh plain activity. For the ad
 * image, a MockWebServer serves a PNG built by png, and idleUntil waits for the background load to
 * land in the view.
 */
package app.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybera.R;
import com.sybera.widget.uniformDialog.UniformDialogActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.popup.EditPopupMenu;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C1 to C6: the dialogs, the dialog screen and the edit popup, shown in an activity. */
@RunWith(RobolectricTestRunner.class)
public class DialogsJobsTest {
    private Activity activity;
    /**
     * Every listener appends a fixed label here, so one assertion on the whole list checks both
     * which callbacks fired and in what order.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        resetGlide();
        // A plain Activity, taken through its full lifecycle, serves as the Context the dialogs
        // are built on.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Each test is a fresh app, so Glide, which keeps one instance a process, starts afresh too. */
    public static void resetGlide() {
        org.robolectric.util.ReflectionHelpers.callStaticMethod(com.bumptech.glide.Glide.class, "tearDown");
    }

    /** Runs the main looper until the condition holds, for work that other threads hand back. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 s, so the final assertion fails with "timed out" instead of the test
        // hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The 20 ms sleep between rounds gives worker threads time to post their results
            // before the looper is idled again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A PNG of the given size, as a server would send it. */
    public static byte[] png(int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Filled with a single colour so the encoded bytes form a plain, valid PNG.
        bmp.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static boolean isThreeByTwo(Drawable d) {
        // Checks only the width-to-height ratio, not the size, because the view may scale the
        // image: 30x20 gives 1.5 and passes, while a square placeholder gives 1.0 and fails. A
        // zero height is rejected before the division.
        return d.getIntrinsicHeight() > 0 && Math.abs(d.getIntrinsicWidth() / (double) d.getIntrinsicHeight() - 1.5) < 0.02;
    }

    @Test
    public void okCancelDialogShowsItsTextAndReportsClicks() {
        OkCancelDialog dlg = new OkCancelDialog(activity);
        dlg.setListener(new OkCancelDialog.OkCancelListener() {
            public void oKClick(View view) { clicks.add("ok"); }
            public void cancelClick(View view) { clicks.add("cancel"); }
        });
        // The setters that follow all run after show().
        dlg.show();
        dlg.setTitleText("Title");
        dlg.setContentText("Body");
        dlg.setOkText("Yes");
        dlg.setCancelVisible(false);
        dlg.setEditTextVisible(true);
        assertEquals("Title", ((TextView) dlg.findViewById(R.id.uniform_dialog_title)).getText().toString());
        assertEquals("Body", ((TextView) dlg.findViewById(R.id.uniform_dialog_content)).getText().toString());
        Button ok = (Button) dlg.findViewById(R.id.uniform_dialog_okBtn);
        assertEquals("Yes", ok.getText().toString());
        assertEquals(View.GONE, dlg.findViewById(R.id.uniform_dialog_cancelBtn).getVisibility());
        ((EditText) dlg.findViewById(R.id.uniform_dialog_edittext)).setText("typed");
        assertEquals("typed", dlg.getInputText());
        // The ok click reports to the listener but leaves the dialog open.
        ok.performClick();
        assertTrue("the ok button leaves closing to the listener", dlg.isShowing());
        // cancel() goes through the cancel path, so it is recorded as "cancel" and then closes the
        // dialog.
        dlg.cancel();
        assertEquals(List.of("ok", "cancel"), clicks);
        assertFalse(dlg.isShowing());
    }

    @Test
    public void okCancelInputDialogClosesAfterTellingItsListener() {
        OkCancelInputDialog dlg = new OkCancelInputDialog(activity);
        dlg.show();
        Button ok = (Button) dlg.findViewById(R.id.uniform_dialog_okBtn);
        // No listener is set yet, so this first click must neither throw nor close the dialog.
        ok.performClick();
        assertTrue("without a listener a click does nothing", dlg.isShowing());
        dlg.setListener(new OkCancelInputDialog.OkCancelInputListener() {
            // The input is read inside the callback, which shows the text is still there when the
            // listener runs, before the dialog closes.
            public void oKClick(View view) { clicks.add("ok:" + dlg.getInputText()); }
            public void cancelClick(View view) { clicks.add("cancel"); }
        });
        dlg.setEditTextVisible(true);
        ((EditText) dlg.findViewById(R.id.uniform_dialog_edittext)).setText("name");
        ok.performClick();
        assertFalse(dlg.isShowing());
        assertEquals(List.of("ok:name"), clicks);
    }

    @Test
    public void threeButtonDialogReportsButtonsAndPrices() {
        ThreeButtonDialog dlg = new ThreeButtonDialog(activity);
        dlg.setListener(new ThreeButtonDialog.ThreeButtonListener() {
            public void onFirstClick(View view) { clicks.add("first"); }
            public void onSecondClick(View view) { clicks.add("second"); }
            public void onThirdClick(View view) { clicks.add("third"); }
            public void onDismiss() { clicks.add("dismiss"); }
            public void onPriceOneSelected() { clicks.add("price1"); }
            public void onPriceTwoSelected() { clicks.add("price2"); }
            public void onPriceThreeSelected() { clicks.add("price3"); }
        });
        dlg.show();
        // The price buttons are fields of the dialog and are read directly rather than by id.
        dlg.setPriceTexts("6元", "12元", "30元");
        dlg.setFirstButtonText("Later");
        assertEquals("12元", dlg.price2Button.getText().toString());
        assertEquals("Later", ((TextView) dlg.findViewById(R.id.three_first_Btn)).getText().toString());
        dlg.price2Button.performClick();
        dlg.price3Button.performClick();
        dlg.findViewById(R.id.three_first_Btn).performClick();
        dlg.findViewById(R.id.three_second_Btn).performClick();
        dlg.findViewById(R.id.three_third_Btn).performClick();
        dlg.setPriceGroupVisible(false);
        assertEquals(View.GONE, dlg.findViewById(R.id.price_group).getVisibility());
        // Closing is reported through onDismiss, the last entry the list expects.
        dlg.dismiss();
        assertEquals(List.of("price2", "price3", "first", "second", "third", "dismiss"), clicks);
    }

    @Test
    public void adDialogShowsTheServedImageAndThePlaceholderWhenItIsGone() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 30x20 PNG, so the loaded image can be told apart from the square placeholder by its
        // 3:2 shape.
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(png(30, 20))));
        server.start();
        AdDialog dlg = new AdDialog(activity);
        dlg.setClickListener(new AdDialog.DialogListener() {
            public void cancelClick(View v) { clicks.add("cancel"); }
            public void oKClick(View v) { clicks.add("ok"); }
        });
        dlg.show();
        dlg.setContentText("A new thing");
        dlg.setCancelVisible(false);
        final ImageView img = (ImageView) dlg.findViewById(R.id.ad_img);
        dlg.loadAdImage(server.url("/ad.png").toString());
        // the served 30x20 image, fitted to the view: its 3:2 shape, not the square placeholder
        idleUntil(() -> img.getDrawable() != null && isThreeByTwo(img.getDrawable()));
        // Only one request reached the server, so nothing was retried or fetched twice.
        assertEquals(1, server.getRequestCount());
        assertEquals(View.GONE, dlg.findViewById(R.id.uniform_dialog_cancelBtn).getVisibility());
        dlg.findViewById(R.id.uniform_dialog_okBtn).performClick();
        assertEquals(List.of("ok"), clicks);

        // The URL is taken before shutdown; a path never loaded before means no cached copy can
        // answer it.
        String gone = server.url("/gone.png").toString();
        server.shutdown();
        Drawable launcher = activity.getResources().getDrawable(R.drawable.cs_ic_launcher);
        dlg.loadAdImage(gone);
        // With the server down the load fails, and the view ends up with the cs_ic_launcher
        // drawable, recognised by its intrinsic width.
        idleUntil(() -> img.getDrawable() != null && img.getDrawable().getIntrinsicWidth() == launcher.getIntrinsicWidth());
    }

    @Test
    public void uniformDialogActivityIsSetUpFromItsIntentAndReportsClicks() {
        // The listener is static and is set before the screen starts, because the screen is built
        // from an intent and cannot be handed one.
        UniformDialogActivity.setClickListener(new UniformDialogActivity.DialogListener() {
            public void onOkClick() { clicks.add("ok"); }
            public void onCancelClick() { clicks.add("cancel"); }
            public void onCheckedChange() { clicks.add("check"); }
        });
        Intent intent = new Intent(activity, UniformDialogActivity.class)
                .putExtra(UniformDialogActivity.KEY_TITLE, "Title")
                .putExtra(UniformDialogActivity.KEY_CONTENT, "Content")
                .putExtra(UniformDialogActivity.KEY_OK, "Go")
                .putExtra(UniformDialogActivity.SHOW_CHECK, true);
        // The extras set the title, content and ok text and show the check box; no extra asks for
        // the edit field, so it stays hidden.
        UniformDialogActivity screen = Robolectric.buildActivity(UniformDialogActivity.class, intent).setup().get();
        assertEquals("Title", ((TextView) screen.findViewById(R.id.uniform_dialog_title)).getText().toString());
        assertEquals("Content", ((TextView) screen.findViewById(R.id.uniform_dialog_content)).getText().toString());
        assertEquals("Go", ((Button) screen.findViewById(R.id.uniform_dialog_okBtn)).getText().toString());
        CheckBox check = (CheckBox) screen.findViewById(R.id.uniform_checkBox);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.uniform_dialog_edittext).getVisibility());
        // The check box change is reported before the ok click, and the ok click finishes the
        // screen.
        check.performClick();
        screen.findViewById(R.id.uniform_dialog_okBtn).performClick();
        assertEquals(List.of("check", "ok"), clicks);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editPopupMenuShowsAndItsItemActs() {
        EditPopupMenu menu = new EditPopupMenu();
        assertFalse(menu.isPopupShowing());
        View anchor = activity.getWindow().getDecorView();
        // The activity's decor view is the anchor; Robolectric keeps the latest popup window on
        // the application's shadow, and that is how its content view is reached.
        menu.show(activity, anchor);
        assertTrue(menu.isPopupShowing());
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        TextView label = (TextView) popup.findViewById(R.id.txtEdit);
        assertEquals("编辑", label.getText().toString());
        ((LinearLayout) popup.findViewById(R.id.menuedit)).performClick();
        // Clicking the edit item switches the label to its second text and closes the popup.
        assertEquals("取消编辑", label.getText().toString());
        assertFalse(menu.isPopupShowing());
        // A second show followed by dismiss() must also leave the popup closed.
        menu.show(activity, anchor);
        menu.dismiss();
        assertFalse(menu.isPopupShowing());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // Showing the menu in a different activity builds the popup anew, so its label is back to
        // the first text even though the earlier click switched it.
        menu.show(other, other.getWindow().getDecorView());
        popup = shadowOf(other.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("rebuilt for another activity", "编辑",
                ((TextView) popup.findViewById(R.id.txtEdit)).getText().toString());
    }
}
