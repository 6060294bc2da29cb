/*
 * Lays every child out at full width in one row and moves between them by scrolling the group
 * itself, not by moving the children. Measurement and layout place child i at i times the width.
 * Touch drags change the scroll, clamped to the first and last page, and a release snaps to a page
 * through setSelection. currentScreen lets a relayout restore the shown page. The indicator hears
 * each scroll through onScrollChanged and each snap through onSwitched.
 */
package com.sybera.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ui.widget.flow.FlowIndicator;

/**
 * Pages side by side, one page a width. A drag scrolls them and snaps to the nearest page; the
 * indicator is told of every scroll and of each switch.
 */
public class ViewFlow extends ViewGroup {

    private FlowIndicator indicator;
    /**
     * Index of the shown page; setSelection clamps it to 0 through childCount minus 1.
     */
    private int currentScreen;
    /**
     * The finger's x at the previous touch event; each move scrolls by the difference.
     */
    private float lastMotionX;

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewsCount() {
        return getChildCount();
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        indicator = flowIndicator;
        // Gives the indicator a back reference; a null argument throws here.
        indicator.setViewFlow(this);
    }

    public void setSelection(int position) {
        if (getChildCount() == 0) {
            return;
        }
        // Example: with 3 children, position 5 becomes 2 and -1 becomes 0.
        currentScreen = Math.max(0, Math.min(position, getChildCount() - 1));
        // Before the first layout the width is 0, so the scroll stays at 0 until onLayout scrolls
        // to the page again.
        scrollTo(currentScreen * getWidth(), 0);
        if (indicator != null) {
            indicator.onSwitched(getChildAt(currentScreen), currentScreen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is forced to exactly the group's size, so each page fills one width.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: at width 1080, child 2 spans 2160 to 3240.
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // The scroll offset depends on the width, so this keeps the chosen page in view after a
        // size change.
        scrollTo(currentScreen * width, 0);
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (indicator != null) {
            indicator.onScrolled(h, v, oldh, oldv);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = event.getX();
                // Returning true on down claims the gesture, so the move and up events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
                // A leftward drag raises the scroll. Example with 3 pages of 1000 px: scroll 1900
                // plus a 200 px drag clamps to maxX 2000.
                int x = Math.max(0, Math.min(maxX, getScrollX() + (int) (lastMotionX - event.getX())));
                lastMotionX = event.getX();
                scrollTo(x, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getWidth() > 0) {
                    // Snaps to the nearest page: at width 1000, scroll 1400 gives (1400+500)/1000
                    // = 1, and scroll 1600 gives 2.
                    setSelection((getScrollX() + getWidth() / 2) / getWidth());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
