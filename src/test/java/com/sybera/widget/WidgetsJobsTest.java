/*
 * Each test builds a widget or adapter in code, puts it into a fresh Robolectric activity and
 * drives it through its public methods, touch events and the main looper, then checks its state or
 * the pixels it draws. place, drawn and hasColor form the usual path: lay the view out in a
 * FrameLayout, run the looper so the layout pass happens, draw it into a bitmap, then look for a
 * colour. The events list collects whatever the listeners report so that a test can compare it
 * with the expected order. Network images come from a MockWebServer, and the helpers imported from
 * DialogsJobsTest are shared with those tests.
 */
package com.sybera.widget;

import static app.dialog.DialogsJobsTest.idleUntil;
import static app.dialog.DialogsJobsTest.png;
import static app.dialog.DialogsJobsTest.resetGlide;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sybera.R;
import com.sybera.widget.circlebar.ProgressWheel;
import com.sybera.widget.gallery.CustomGallery;
import com.sybera.widget.gifview.GifView;
import com.sybera.widget.horizontalmenu.HorizontalScrollViewMenu;
import com.sybera.widget.pullrefreshview.PullRefreshView;
import com.sybera.widget.search.SearchCompleteLayout;
import com.sybera.widget.viewflow.CircleFlowIndicator;
import com.sybera.widget.viewflow.ViewFlow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.ItemData;
import app.refresh.PullRefreshAdapter;
import app.search.AutoSearchAdapter;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C7 to C15: the widgets and adapters, placed in an activity as their users place them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsJobsTest {
    /**
     * Holds only the temporary root that gives the gif test a path where no file exists.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Activity activity;
    /**
     * Listeners append to this list. JUnit makes a new instance for each test, so every test
     * starts with it empty.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Runs the activity through create, start and resume, so views placed in it get attached and
     * laid out.
     */
    @Before
    public void setUp() {
        resetGlide();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The looper has to be idled after setContentView because layout is posted to the main thread;
     * before that, getWidth and getHeight are still 0 and drawn would fail.
     */
    private void place(View view, int width, int height) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(width, height));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Works only after a layout pass, because Bitmap.createBitmap throws on a width or height of
     * 0.
     */
    private static Bitmap drawn(View view) {
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        return bmp;
    }

    /**
     * Compares only the RGB bits and requires alpha above 200, so the faint anti-aliased edges of
     * text or arcs do not count as the colour.
     */
    private static boolean hasColor(Bitmap bmp, int rgb) {
        for (int x = 0; x < bmp.getWidth(); x++) {
            for (int y = 0; y < bmp.getHeight(); y++) {
                if ((bmp.getPixel(x, y) & 0xFFFFFF) == (rgb & 0xFFFFFF) && Color.alpha(bmp.getPixel(x, y)) > 200) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Expects a BitmapDrawable, such as a drawable resource backed by an image, and takes its
     * top-left pixel as its colour; any other drawable type gives a ClassCastException.
     */
    private static int color(Drawable background) {
        return ((BitmapDrawable) background).getBitmap().getPixel(0, 0);
    }

    /** The colour at the middle of what a drawable finally shows. */
    private static int centre(Drawable d) {
        // In a TransitionDrawable, layer 1 is the drawable that the transition ends on, so a
        // cross-fade is judged by the picture it fades into.
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        Bitmap bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 10, 10);
        d.draw(new Canvas(bmp));
        return bmp.getPixel(5, 5);
    }

    /**
     * The down time and the event time are the same and the meta state is 0, which is enough for
     * the views here, because they read only the action and the coordinates.
     */
    public static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void textImageButtonDrawsItsText() {
        TextImageButton button = new TextImageButton(activity, Robolectric.buildAttributeSet().build());
        button.setBackgroundColor(Color.WHITE);
        button.setText("88");
        button.setColor(Color.RED);
        place(button, 200, 60);
        assertTrue(hasColor(drawn(button), Color.RED));
    }

    @Test
    public void textProgressBarShowsItsPercentage() {
        TextProgressBar bar = new TextProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(200);
        bar.setProgress(37);
        // 37 of 200 is 18.5 percent, so the expected "18%" shows that the fraction is cut off, not
        // rounded.
        assertEquals("18%", bar.progressText);
        // With the text paint in red, the red pixels that hasColor finds can only come from the
        // percentage text.
        bar.paint.setColor(Color.RED);
        place(bar, 300, 40);
        assertTrue(hasColor(drawn(bar), Color.RED));
        bar.setProgress(200);
        assertEquals("100%", bar.progressText);
    }

    @Test
    public void circleFlowIndicatorFollowsTheViewFlowPages() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.flow_radius, "5px")
                .addAttribute(R.attr.flow_activeType, "fill")
                .addAttribute(R.attr.flow_activeColor, "#FFFF0000")
                .addAttribute(R.attr.flow_inactiveType, "stroke")
                .build();
        CircleFlowIndicator indicator = new CircleFlowIndicator(activity, attrs);
        ViewFlow flow = new ViewFlow(activity);
        for (int i = 0; i < 3; i++) {
            TextView page = new TextView(activity);
            page.setText("page " + i);
            flow.addView(page);
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(flow, new LinearLayout.LayoutParams(300, 200));
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        flow.setFlowIndicator(indicator);
        shadowOf(Looper.getMainLooper()).idle();

        // three circles of radius 5, a radius apart: 2*5*3 + 5*2 + 1 wide, 2*5 + 1 high
        assertEquals(41, indicator.getWidth());
        assertEquals(11, indicator.getHeight());
        // The third page starts at x 600, so the pages are laid side by side, each as wide as the
        // 300-pixel flow.
        assertEquals(300, flow.getChildAt(2).getLeft() / 2);
        assertEquals((Object) Color.RED, drawn(indicator).getPixel(5, 5));

        flow.setSelection(2);
        // Selecting page 2 scrolls to 2 times 300.
        assertEquals(600, flow.getScrollX());
        Bitmap onThird = drawn(indicator);
        // The circle centres are 15 apart (a diameter plus a radius): 5, 20 and 35, so the active
        // fill moves to x 35 for the third page.
        assertEquals((Object) Color.RED, onThird.getPixel(35, 5));
        assertNotEquals((Object) Color.RED, onThird.getPixel(5, 5));

        flow.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 100));
        flow.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 250, 100));
        flow.onTouchEvent(touch(MotionEvent.ACTION_UP, 250, 100));
        // The drag moves 200 pixels to the right, two thirds of a 300-pixel page, so the scroll
        // goes back from 600 to 300.
        assertEquals("a drag of two thirds of a page snaps to the page before", 300, flow.getScrollX());
        // x 20 is the centre of the second circle, which now shows page 1.
        assertEquals((Object) Color.RED, drawn(indicator).getPixel(20, 5));
    }

    @Test
    public void searchCompleteLayoutFiltersDeletesAndClears() {
        SearchCompleteLayout search = new SearchCompleteLayout(activity, Robolectric.buildAttributeSet().build());
        // A view built in code is not inflated, so onFinishInflate, which an inflater would call,
        // is called here by hand.
        search.onFinishInflate();
        ArrayList<String> words = new ArrayList<>(Arrays.asList("Apple", "apricot", "Banana", "avocado", "almond"));
        AutoSearchAdapter adapter = new AutoSearchAdapter(activity, words, 3);
        search.setAdapter(adapter);
        search.setThreshold(1);
        place(search, 300, 100);

        AutoCompleteTextView text = search.getAutoCompleteTextView();
        text.setText("a");
        shadowOf(Looper.getMainLooper()).idle();
        // "a" matches Apple, apricot, avocado and almond, which is four words; the limit of 3
        // passed to the adapter keeps the first three in list order.
        assertEquals("three at most, matched from the start, in any case", 3, adapter.getCount());
        assertEquals(Arrays.asList("Apple", "apricot", "avocado"), Arrays.asList(adapter.getItem(0), adapter.getItem(1), adapter.getItem(2)));
        adapter.getFilter().filter("b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getCount());
        adapter.getFilter().filter("");
        shadowOf(Looper.getMainLooper()).idle();
        // The limit is not applied when the prefix is empty: all five words come back.
        assertEquals("an empty prefix shows every word", 5, adapter.getCount());

        // After the empty filter the list is back in its original order, so row 1 is apricot.
        View row = adapter.getView(1, null, null);
        assertEquals("apricot", ((TextView) row.findViewById(R.id.searchText)).getText().toString());
        // The row's delete area removes the word from the source list as well as from the filtered
        // one.
        row.findViewById(R.id.searchDelete_layout).performClick();
        assertEquals(4, adapter.getCount());
        assertFalse(adapter.getOriginalList().contains("apricot"));

        // The layout's own delete area clears the typed text.
        search.deleteLayout.performClick();
        assertEquals("", text.getText().toString());
    }

    @Test
    public void progressWheelSpinsAndShowsProgress() {
        ProgressWheel wheel = new ProgressWheel(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text, "Load")
                .addAttribute(R.attr.barColor, "#FFFF0000")
                .addAttribute(R.attr.barWidth, "10px")
                .addAttribute(R.attr.spinSpeed, "5px")
                .addAttribute(R.attr.delayMillis, "10")
                .build());
        place(wheel, 200, 200);
        // The "5px" attribute is read back as the number 5.
        assertEquals(5, wheel.getSpinSpeed());
        // 180 is half of the 360 degrees, so the bar arc covers half the circle.
        wheel.setProgress(180);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("half the circle is drawn in the bar colour", hasColor(drawn(wheel), Color.RED));
        for (int i = 0; i < 90; i++) {
            wheel.incrementProgress();
        }
        // 90 calls take 180 to 270, so each incrementProgress call adds 1.
        assertEquals(270, wheel.mProgress);

        wheel.startSpinning();
        // With delayMillis at 10, 100 ms of looper time is enough for the spinner to change
        // mProgress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(wheel.mSpin);
        assertNotEquals(270, wheel.mProgress);
        FrameLayout parent = (FrameLayout) wheel.getParent();
        parent.removeView(wheel);
        // Removing the wheel from its parent detaches it; the next checks expect the animation to
        // stop on detach and start again on reattach.
        int atDetach = wheel.mProgress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("off screen the wheel stands still", atDetach, wheel.mProgress);
        parent.addView(wheel);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotEquals("back on screen it spins on", atDetach, wheel.mProgress);
        wheel.stopSpinning();
        assertFalse(wheel.mSpin);
        wheel.resetProgress();
        assertEquals(0, wheel.mProgress);
    }

    @Test
    public void gifViewPausesResumesAndStops() throws Exception {
        // Robolectric's graphics decode no android.graphics.Movie, so what shows here is the
        // view's own state: its default size, pausing, resuming and stopping.
        GifView view = new GifView(activity);
        place(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        assertEquals("50x50 with no gif", 50, view.getWidth());
        assertEquals(50, view.getHeight());
        view.playPath(tmp.getRoot() + "/missing.gif");
        drawn(view);
        assertFalse("a missing file plays nothing", view.isPlaying());

        view.pause();
        assertTrue(view.isPaused());
        // A second pause has no effect of its own: one resume after it still ends the pause.
        view.pause();
        view.resume();
        assertFalse(view.isPaused());
        view.pause();
        // stop also clears the paused flag, so a stopped view is neither paused nor playing.
        view.stop();
        assertFalse(view.isPaused());
        assertFalse(view.isPlaying());
    }

    @Test
    public void customGalleryShowsServedImagesPagesItselfAndReportsClicks() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) {
                // Any path starting with /missing gets a 404, which lets one gallery item fail
                // while the others load a 30 by 20 PNG.
                return request.getPath().startsWith("/missing") ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(new okio.Buffer().write(png(30, 20)));
            }
        });
        server.start();
        CustomGallery gallery = new CustomGallery(activity);
        gallery.setItemClick((parent, view, position, id) -> events.add("click " + position));
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(server.url("/a.png").toString(),
                "http://127.0.0.1:" + server.getPort() + "/missing.png", server.url("/c.png").toString()));
        gallery.setImages(urls);
        place(gallery, 300, 200);

        Gallery pictures = (Gallery) gallery.findViewById(R.id.one_gallery);
        LinearLayout dots = (LinearLayout) gallery.findViewById(R.id.viewGroup);
        // There is one dot per URL, and dot 0 starts out focused.
        assertEquals(3, dots.getChildCount());
        int focused = color(activity.getResources().getDrawable(R.drawable.page_indicator_focused));
        int normal = color(activity.getResources().getDrawable(R.drawable.page_indicator));
        assertEquals(focused, color(dots.getChildAt(0).getBackground()));
        ImageView first = (ImageView) pictures.getChildAt(0).findViewById(R.id.gallery_item_img);
        // The gallery loads images asynchronously, so the looper is run until the first ImageView
        // shows the red centre of the served PNG.
        idleUntil(() -> first.getDrawable() != null && centre(first.getDrawable()) == Color.RED);
        assertTrue("a picture fills most of the width", first.getWidth() > pictures.getWidth() * 3 / 4);

        // Ten seconds of looper time lets the gallery advance by itself; the next assertions
        // expect exactly one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("advanced to the second page", 1, pictures.getSelectedItemPosition());
        assertEquals(focused, color(dots.getChildAt(1).getBackground()));
        assertEquals(normal, color(dots.getChildAt(0).getBackground()));
        ImageView second = (ImageView) pictures.getSelectedView().findViewById(R.id.gallery_item_img);
        int loading = centre(activity.getResources().getDrawable(R.drawable.loading));
        // Item 1 points at the 404 path, so its view keeps showing the loading drawable.
        idleUntil(() -> second.getDrawable() != null && centre(second.getDrawable()) == loading);

        // The click listener set with setItemClick receives the gallery position.
        pictures.performItemClick(pictures.getSelectedView(), 1, 1);
        assertEquals(List.of("click 1"), events);

        gallery.setImages(new ArrayList<>(urls.subList(0, 2)));
        // setImages rebuilds the content instead of adding to it: one child stays, and there are
        // now two dots for two URLs.
        assertEquals("a second set replaces the first", 1, gallery.getChildCount());
        assertEquals(2, ((LinearLayout) gallery.findViewById(R.id.viewGroup)).getChildCount());
        Gallery replaced = (Gallery) gallery.findViewById(R.id.one_gallery);
        ((ViewGroup) gallery.getParent()).removeView(gallery);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Once the gallery is detached, ten more seconds do not move the new gallery off page 0.
        assertEquals("off screen it does not advance", 0, replaced.getSelectedItemPosition());
        server.shutdown();
    }

    @Test
    public void pullRefreshViewRefreshesOnAFullPullOnly() {
        PullRefreshView pull = new PullRefreshView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.orientation, "vertical").build());
        ListView list = new ListView(activity);
        list.setAdapter(new PullRefreshAdapter(activity));
        pull.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // As in the search test, onFinishInflate is called by hand; it expects the list to be
        // added already.
        pull.onFinishInflate();
        pull.setOnHeaderRefreshListener(view -> events.add("header"));
        pull.setOnFooterRefreshListener(view -> events.add("footer"));
        place(pull, 320, 400);
        TextView headerText = (TextView) pull.findViewById(R.id.pull_to_refresh_text);
        View header = pull.getChildAt(0);
        int headerHeight = header.getHeight();
        // The header is hidden by a negative top margin of its own height; the later checks expect
        // it to return to this value.
        assertEquals(-headerHeight, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);

        // a short pull springs back
        drag(pull, 100, 100 + headerHeight);
        // A pull of exactly one header height is under the refresh threshold, so no listener fires
        // and the margin springs back.
        assertTrue(events.isEmpty());
        assertEquals(-headerHeight, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);

        // a pull of more than the header's height divided by 0.3 refreshes
        drag(pull, 100, 100 + 4 * headerHeight);
        // 4 header heights is more than the threshold of about 3.33 header heights.
        assertEquals(List.of("header"), events);
        assertEquals(activity.getString(R.string.cs_pull_to_refresh_refreshing_label), headerText.getText().toString());
        pull.onHeaderRefreshComplete("just now");
        assertEquals(activity.getString(R.string.cs_pull_to_refresh_pull_label), headerText.getText().toString());
        assertEquals("just now", ((TextView) pull.findViewById(R.id.pull_to_refresh_updated_at)).getText().toString());

        // The list is moved to row 19 and laid out, so the upward drag below starts from the end
        // of the list and the footer, not the header, refreshes.
        list.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        drag(pull, 300, 300 - 6 * headerHeight);
        assertEquals(List.of("header", "footer"), events);
        assertEquals(activity.getString(R.string.cs_pull_to_refresh_footer_refreshing_label),
                ((TextView) pull.findViewById(R.id.pull_to_load_text)).getText().toString());
        pull.resetFooterView();
        // resetFooterView also puts the header margin back to its hidden value.
        assertEquals(-headerHeight, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
    }

    /**
     * The down event goes only to onInterceptTouchEvent, which records the start. The move must be
     * intercepted, which is what the assertTrue checks; then the move and the up go to
     * onTouchEvent, which does the pull and the release.
     */
    private static void drag(PullRefreshView pull, int fromY, int toY) {
        pull.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, fromY));
        assertTrue(pull.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, toY)));
        pull.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, toY));
        pull.onTouchEvent(touch(MotionEvent.ACTION_UP, 10, toY));
    }

    @Test
    public void horizontalScrollViewMenuShowsItemsSelectsAndReportsClicks() {
        HorizontalScrollViewMenu menu = new HorizontalScrollViewMenu(activity);
        ArrayList<ItemData> items = new ArrayList<>();
        for (String name : new String[] {"新闻", "体育", "娱乐", "科技"}) {
            ItemData item = new ItemData();
            item.text = name;
            items.add(item);
        }
        // The click listener receives the ItemData, and its text is logged.
        menu.setItemClick(item -> events.add(item.text));
        menu.setMenuItems(items);
        place(menu, 200, 60);
        LinearLayout row = (LinearLayout) menu.findViewById(R.id.horizontal_menu_parent_layout);
        assertEquals(4, row.getChildCount());
        assertEquals("体育", ((TextView) row.getChildAt(1).findViewById(R.id.item_name_tv)).getText().toString());

        int focus = color(activity.getResources().getDrawable(R.drawable.search_category_focus));
        // A click reports the item, gives it the focus background, takes the focus from the others
        // and stores its index.
        row.getChildAt(2).performClick();
        assertEquals(List.of("娱乐"), events);
        assertEquals(focus, color(row.getChildAt(2).getBackground()));
        assertNotEquals(focus, color(row.getChildAt(0).getBackground()));
        assertEquals(2, menu.selectedPosition);

        // setSelected moves the highlight and selectedPosition in the same way.
        menu.setSelected(3);
        assertEquals(3, menu.selectedPosition);
        assertEquals(focus, color(row.getChildAt(3).getBackground()));
        assertNotEquals(focus, color(row.getChildAt(2).getBackground()));
    }
}
