/*
 * Drives each screen of the app through Robolectric's activity lifecycle and checks what a user
 * would see: toasts, dialogs, view visibility, saved preferences and started intents. Several
 * screens are subclassed here so that their outward actions (login, register, opening pages, menu
 * taps) are recorded as strings in the shared static calls list in place of the base behaviour.
 * Each test then compares that list with the order it expects. setUp runs before every test and
 * empties the list, resets Glide, marks external storage as mounted and clears the HttpDoRequest
 * singleton, so no state passes from one test to the next. The comment screen test talks to a
 * local AppServer that it first seeds by posting comments over OkHttp.
 */
package com.sybera.actvity;

import static app.dialog.DialogsJobsTest.idleUntil;
import static app.dialog.DialogsJobsTest.resetGlide;
import static com.sybera.widget.WidgetsJobsTest.touch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import appserver.AppServer;

import com.obnerel.commonsurport.http.HttpDoRequest;
import com.obnerel.commonsurport.util.FileUtil;
import com.sybera.R;
import com.sybera.actvity.comment.ActComment;
import com.sybera.actvity.pickimg.ActPicImgNoCrop;
import com.sybera.actvity.pickimg.ActPickImg;
import com.sybera.setting.ActSetting;
import com.sybera.widget.uniformDialog.ActAbout;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A1 to A8: the screens, started the way Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {
    /**
     * Static because the nested activity subclasses are built by Robolectric, not by the test, and
     * can only reach shared state this way; entries keep call order, which the tests compare with
     * List.of.
     */
    static final List<String> calls = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Emptied first because the list is static and would otherwise carry an earlier test's
        // entries into this test's equality checks.
        calls.clear();
        resetGlide();
        app = RuntimeEnvironment.getApplication();
        // The image-picking screens need mounted storage; the no-crop test switches it to removed,
        // and this line restores it for whichever test runs next.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // HttpDoRequest holds its shared object in a private static field named instance; setting
        // it to null by reflection makes the next use build a fresh one, so nothing from an
        // earlier test or server is reused.
        Field f = HttpDoRequest.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The app's login screen: sends valid input on, counts the code down. */
    public static class Login extends ActLogin {
        /**
         * Replaces the network step so the test sees exactly what the screen passes on after its
         * own input checks.
         */
        public void login(String phoneNum, String password) { calls.add("login " + phoneNum + " " + password); }
        public void register(String phoneNum, String password, String code) { calls.add("register " + phoneNum + " " + password + " " + code); }
        /**
         * Runs only the screen's countdown, 3000 ms in total with 1000 ms ticks, so the test can
         * advance the main looper and watch the code button change.
         */
        public void sendCode(String phoneNum) { new SendCodeTimer(3000, 1000).start(); }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the top-left pixel of the background bitmap, which tells the tab states apart; the
     * cast fails if the background is not a BitmapDrawable.
     */
    private static int colour(View v) {
        return ((BitmapDrawable) v.getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void loginChecksItsFormsAndHandsValidInputOn() {
        // setup() runs create, start and resume and makes the window visible, so the layout is
        // inflated and click listeners are attached before any click.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.login_btn).performClick();
        // With both fields empty the screen stops at the empty-field toast, before any phone
        // number check.
        assertEquals("帐号密码不能为空!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_edit_account, "12345");
        type(login, R.id.login_edit_password, "secret");
        login.findViewById(R.id.login_btn).performClick();
        // "12345" is too short to pass the phone number check, so a different toast appears and
        // login is not recorded.
        assertEquals("手机号错误!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_edit_account, " 13800138000 ");
        login.findViewById(R.id.login_btn).performClick();
        // The surrounding spaces are trimmed before the hand-off, so the single entry reads "login
        // 13800138000 secret".
        assertEquals(List.of("login 13800138000 secret"), calls);
        // The delete button next to the password clears only that field.
        login.findViewById(R.id.button_pass_del).performClick();
        assertEquals("", login.passwordEdit.getText().toString());

        Button loginTab = (Button) login.findViewById(R.id.normal_login);
        Button registerTab = (Button) login.findViewById(R.id.mobile_login);
        // The register tab shows the register layout, hides the login layout and takes the pressed
        // background, checked by comparing its pixel with the login_tab_pressed drawable.
        registerTab.performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.register_layout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_layout).getVisibility());
        assertNotEquals(colour(loginTab), colour(registerTab));
        assertEquals(((BitmapDrawable) login.getDrawable(R.drawable.login_tab_pressed)).getBitmap().getPixel(0, 0), colour(registerTab));

        type(login, R.id.edit_user_name, "13900139000");
        type(login, R.id.edit_psw, "abc");
        type(login, R.id.edit_email, "abd");
        // "abc" and "abd" differ, so the screen shows the mismatch toast and records no register
        // call.
        login.findViewById(R.id.register_btn).performClick();
        assertEquals("两次密码输入不一样!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_email, "abc");
        login.findViewById(R.id.register_btn).performClick();
        // Index 1 because index 0 holds the earlier login entry; the screen passes the word
        // "email" as the code argument, so the entry ends with it.
        assertEquals("register 13900139000 abc email", calls.get(1));

        Button show = (Button) login.findViewById(R.id.show);
        // Each click flips the label between the show and hide strings and swaps the password
        // field between hidden and plain transformation.
        show.performClick();
        assertEquals(login.getString(R.string.hide), show.getText().toString());
        assertTrue(login.pswEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        show.performClick();
        assertEquals(login.getString(R.string.show), show.getText().toString());
        assertTrue(login.pswEdit.getTransformationMethod() instanceof PasswordTransformationMethod);

        login.sendCode("13900139000");
        // After 1100 ms the first tick has fired, so the label shows remaining seconds ending in
        // the seconds suffix and the button cannot be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(show.getText().toString().endsWith("秒"));
        assertFalse(show.isClickable());
        // Three more seconds takes the total to 4.1 s, past the 3000 ms timer, so its finish step
        // restores the label and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("获取", show.getText().toString());
        assertTrue(show.isClickable());
    }

    /** The app's settings screen: records what the page hands it. */
    public static class Settings extends ActSetting {
        public void setNightMode(int mode) { calls.add("night " + mode); }
        public void openAboutMe() { calls.add("about"); }
        public void openWebsite() { calls.add("website"); }
        public void openNotify() { calls.add("notify"); }
        public void openFeedback() { calls.add("feedback"); }
        public void checkUpdate() { calls.add("update"); }
        /**
         * Records the cache size label as it reads at click time, so the test can match it against
         * the same view's text.
         */
        public void clearCache(TextView sizeText) { calls.add("clear " + sizeText.getText()); }
        public void share() { calls.add("share"); }
    }

    @Test
    public void settingsKeepSwitchesAndFontSizeAndAskBeforeQuitting() throws Exception {
        // Built with setup() so the page reads saved preferences and starts its cache size
        // computation at once.
        Settings page = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals("设置", ((TextView) page.findViewById(R.id.recommend_title_TV)).getText().toString());
        TextView fontSize = (TextView) page.findViewById(R.id.cache_size);
        assertEquals("正常", fontSize.getText().toString());
        TextView cacheSize = (TextView) page.findViewById(R.id.clear_cache_size);
        // The cache size is filled in later, off the first layout pass, so the test polls until
        // the label ends with KB.
        idleUntil(() -> cacheSize.getText().toString().endsWith("KB"));

        // The night-mode check box is the first control used, which is why "night 2" leads the
        // recorded calls below.
        page.notifyCheck.performClick();
        assertEquals("已选中夜间模式！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) page.findViewById(R.id.checkbox_save_flux)).performClick();
        // The font dialog's item 2 sets the large label and stores densityDpi / 40 * 8 under
        // font_size; at 160 dpi that is 160 / 40 = 4, then 4 * 8 = 32, with integer division done
        // first.
        fontSize.performClick();
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(2);
        assertEquals("大号", fontSize.getText().toString());
        assertEquals(page.getResources().getDisplayMetrics().densityDpi / 40 * 8,
                PreferenceManager.getDefaultSharedPreferences(app).getInt("font_size", 0));

        page.findViewById(R.id.layout_update).performClick();
        page.findViewById(R.id.layout_clear).performClick();
        page.findViewById(R.id.app_web_TV).performClick();
        // Entries follow click order: the night switch, update, clear with the size text then
        // shown, and website.
        assertEquals(List.of("night 2", "update", "clear " + cacheSize.getText(), "website"), calls);

        // A second instance reads the same default shared preferences, so both check boxes and the
        // font label come back as left.
        Settings again = Robolectric.buildActivity(Settings.class).setup().get();
        assertTrue(again.notifyCheck.isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.checkbox_save_flux)).isChecked());
        assertEquals("大号", ((TextView) again.findViewById(R.id.cache_size)).getText().toString());

        // Back is consumed and opens a confirm dialog instead of finishing; only the positive
        // button, once the main looper runs, finishes the screen.
        assertTrue(again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(again.isFinishing());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    /** A reading screen with the popup menu. */
    public static class Reader extends ActMenu {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // super runs first so the menu set-up in the base screen happens before the content is
            // replaced by a plain page of text.
            super.onCreate(savedInstanceState);
            TextView page = new TextView(this);
            page.setText("chapter one");
            setContentView(page);
        }

        /**
         * Records the item id the base screen passes for a tapped grid cell.
         */
        public void onMenuItemSelected(int itemId) { calls.add("item " + itemId); }
    }

    @Test
    public void menuKeyOpensTheGridAndATapIsHandedOn() {
        Reader reader = Robolectric.buildActivity(Reader.class).setup().get();
        View window = reader.getWindow().getDecorView();
        // A full down and up of the menu key is sent through the decor view as hardware keys
        // arrive; the popup appears once the looper idles.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.popupWindow.isShowing());
        GridView grid = (GridView) reader.menuView.findViewById(R.id.gridview);
        // The popup grid holds eight cells.
        assertEquals(8, grid.getAdapter().getCount());
        // The cell is picked by the ITEM_NIGHT_MODE position, and the recorded id 2 shows the same
        // number comes back on a tap.
        View nightItem = grid.getChildAt(ActMenu.ITEM_NIGHT_MODE);
        assertEquals("夜间模式", ((TextView) nightItem.findViewById(R.id.item_text)).getText().toString());
        tap(grid, nightItem);
        assertEquals(List.of("item 2"), calls);
        // While the menu is open the window is not fullscreen; dismissMenu drops the popup
        // reference and sets the fullscreen flag again.
        assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        reader.dismissMenu();
        assertNull(reader.popupWindow);
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    /** A finger down and up at the centre of a child of the list, as a user taps it. */
    private static void tap(AbsListView list, View child) {
        // getLeft and getTop are relative to the list, so the centre point is already in the
        // list's own coordinates for dispatchTouchEvent.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        // The list handles a tap through posted messages, so one second of main-looper time lets
        // the click reach the item listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void changeSkinAppliesTheThemeAndShowsItsLayout() {
        ActChangeSkin skin = Robolectric.buildActivity(ActChangeSkin.class).setup().get();
        // getThemeResId is not public, so it is called by reflection to read the theme the screen
        // applied.
        assertEquals(R.style.AppBaseTheme, (int) ReflectionHelpers.callInstanceMethod(skin, "getThemeResId"));
        // The first child of the content frame is the root of the layout the screen set.
        View content = ((android.view.ViewGroup) skin.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof android.widget.LinearLayout);
    }

    private static void postComment(String articleId, String text) throws Exception {
        // The poster is always "reader", which the list later shows as the author of each seeded
        // comment.
        String json = "{\"articleId\":\"" + articleId + "\",\"articleName\":\"西游记\",\"poster\":\"reader\",\"content\":\"" + text + "\"}";
        // The response is closed at once; only the server's stored comment matters here.
        new OkHttpClient().newCall(new Request.Builder().url("http://media-server.example:36036/tvbox/app/sendComment")
                .post(RequestBody.create(json, MediaType.get("application/json"))).build()).execute().close();
    }

    @Test
    public void commentScreenShowsPagesRefusesEmptyAndSends() throws Exception {
        // The server is stopped in finally so a failed assertion does not leave the port bound for
        // later tests.
        AppServer server = AppServer.start(AppServer.PORT, AppServer.load(new File("stubs/appserver/data.properties")),
                new File("stubs/appserver/files"));
        try {
            // Twelve comments fill more than one page, so scrolling to the end must load a second
            // one.
            for (int i = 1; i <= 12; i++) {
                postComment("42", "comment " + i);
            }
            Intent intent = new Intent(app, ActComment.class)
                    .putExtra(ActComment.EXTRA_ARTICLE_ID, "42").putExtra(ActComment.EXTRA_ARTICLE_NAME, "西游记");
            ActComment screen = Robolectric.buildActivity(ActComment.class, intent).setup().get();
            assertEquals("《西游记》", ((TextView) screen.findViewById(R.id.artcile_name_TV)).getText().toString());
            ListView list = (ListView) screen.findViewById(R.id.book_comment_listview);
            // 11 rows is ten comments plus the footer row, matching the later 13 for all twelve
            // comments plus that footer.
            idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 11);
            View first = list.getAdapter().getView(0, null, list);
            // Newest first: the last seeded comment is at position 0.
            assertEquals("comment 12", ((TextView) first.findViewById(R.id.comment_content_TV)).getText().toString());
            assertEquals("reader", ((TextView) first.findViewById(R.id.comment_author_TV)).getText().toString());

            // scrolled to rest on the footer row: the next page follows
            screen.onScroll(list, 6, 5, 11);
            screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            idleUntil(() -> list.getAdapter().getCount() == 13);

            screen.findViewById(R.id.summit_comment_btn).performClick();
            assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());

            // Marking a send as already running makes the next click drop its text; the server log
            // is checked for "twice" at the end.
            screen.isSending = true;
            screen.commentEdit.setText("twice");
            screen.findViewById(R.id.summit_comment_btn).performClick();
            screen.isSending = false;

            screen.commentEdit.setText("好书");
            // After a successful send the screen shows the success toast, reloads the first page
            // with the new comment on top and clears the edit box.
            screen.findViewById(R.id.summit_comment_btn).performClick();
            idleUntil(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
            idleUntil(() -> list.getAdapter().getCount() == 11);
            View newest = list.getAdapter().getView(0, null, list);
            assertEquals("好书", ((TextView) newest.findViewById(R.id.comment_content_TV)).getText().toString());
            assertEquals("", screen.commentEdit.getText().toString());
            assertFalse("a send while another runs is dropped", server.requests.stream().anyMatch(r -> r.contains("twice")));
            // Thirteen sends in all: the twelve seeded posts plus the one from the screen.
            assertEquals(13, server.requests.stream().filter(r -> r.contains("sendComment")).count());
        } finally {
            server.stop();
        }
    }

    private static Bitmap bitmap(int w, int h) {
        // A blank ARGB_8888 bitmap; only its width and height matter to the picking screens.
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    private static Dialog pickDialog() {
        // The pick dialog is the last one shown, so Robolectric's latest-dialog record finds it.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pickImageTakesAPhotoOrPicksOneIntoTheImageFile() throws Exception {
        // Kept as a controller so the screen's lifecycle can still be driven later.
        ActivityController<ActPickImg> controller = Robolectric.buildActivity(ActPickImg.class).setup();
        ActPickImg screen = controller.get();
        // The picture name sets the last path segment of the file the camera is told to write.
        screen.setPicName("avatar.jpg");
        screen.showPickDialog();
        // Button 2 of the pick dialog starts the camera; button 1 starts the gallery.
        pickDialog().findViewById(R.id.dialog_enter_bt2).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.getPath().endsWith("/avatar.jpg"));
        // No image file is set until the camera or gallery answers.
        assertNull("nothing picked yet", screen.getImageFile(screen));

        // the camera writes its picture where it was told, then answers
        FileUtil.saveBmpAsFile(bitmap(1600, 1200), output.getPath());
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        assertNotNull(screen.getImageFile(screen));
        Bitmap picked = screen.loadBitmap(screen);
        // loadBitmap scales the 1600 by 1200 picture down to fit the screen.
        assertTrue("scaled down to the screen", picked.getWidth() < 1600);

        screen.showPickDialog();
        pickDialog().findViewById(R.id.dialog_enter_bt1).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // The gallery request reuses the same output Uri, and the earlier picture is no longer
        // returned until the gallery answers.
        assertEquals(output, gallery.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertNull("the old picture is gone until the gallery answers", screen.getImageFile(screen));
    }

    @Test
    public void pickImageWithoutCropKeepsTheCameraOrScanPicture() throws Exception {
        ActPicImgNoCrop screen = Robolectric.buildActivity(ActPicImgNoCrop.class).setup().get();
        screen.showPickDialog();
        pickDialog().findViewById(R.id.dialog_enter_bt2).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Without cropping the camera reply's "data" bitmap is kept as is, so the width stays 40.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", bitmap(40, 30)));
        assertEquals(40, screen.loadBitmap(screen).getWidth());

        screen.showPickDialog();
        pickDialog().findViewById(R.id.dialog_enter_bt1).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Button 1 in this variant starts a scan screen by its custom action instead of the
        // gallery.
        assertEquals("go.scan.photo.action", scan.getAction());
        File scanned = new File(app.getCacheDir(), "scan.jpg");
        FileUtil.saveBmpAsFile(bitmap(64, 48), scanned.getPath());
        // The scan answer's data Uri points at a saved file, which the screen loads, giving width
        // 64.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(scanned)));
        assertEquals(64, screen.loadBitmap(screen).getWidth());

        // A cancelled result leaves the last picture in place.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("a cancelled scan keeps the picture", 64, screen.loadBitmap(screen).getWidth());

        // With storage removed, startCamera only shows the storage toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ActPicImgNoCrop.startCamera(screen);
        assertEquals("存储卡不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutInflatesByNameAndCloses() {
        ActAbout about = Robolectric.buildActivity(ActAbout.class).setup().get();
        // The layout is inflated by its resource name, and the close button's label comes from
        // that layout.
        Button close = (Button) about.findViewById(R.id.close_btn);
        assertEquals("关闭", close.getText().toString());
        // The close button finishes the screen.
        close.performClick();
        assertTrue(about.isFinishing());
    }
}
