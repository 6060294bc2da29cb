/*
 * Draws a row of page dots for a ViewFlow, plus one active dot whose position follows the flow's
 * horizontal scroll. The flow pushes state in through setViewFlow and onScrolled, which store the
 * scroll offset and flow width and then redraw. onDraw and the measure methods take the dot count
 * from the flow, defaulting to 3 before one is attached. When fadeOutDelay is above zero, each
 * scroll makes the view visible and restarts a FadeOutTask that counts roughly fadeOutDelay
 * milliseconds in the background, plays the platform fade_out animation, and sets the view to GONE
 * when the animation ends.
 */
package com.sybera.widget.viewflow;

import app.ui.widget.flow.FlowIndicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnerel.commonsurport.MLog;
import com.sybera.R;

/**
 * Draws one circle per ViewFlow page and a second circle marking the current
 * scroll position; can fade out after a delay.
 */
public class CircleFlowIndicator extends View implements FlowIndicator,
		Animation.AnimationListener {

	/**
	 * Style codes from the flow_activeType and flow_inactiveType attributes. For inactive dots,
	 * any value but 1 draws a ring; for the active dot, any value but 0 draws a filled disc.
	 */
	private final static int TYPE_STROKE = 0;

	private final static int TYPE_FILL = 1;

	private ViewFlow viewFlow;

	private float radius = 4;

	/**
	 * Counted in 1 ms sleeps by FadeOutTask; 0 disables fading entirely.
	 */
	private int fadeOutDelay = 0;

	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Last horizontal scroll offset passed to onScrolled.
	 */
	private int scrollX = 0;

	private int flowWidth = 0;

	private FadeOutTask fadeOutTask;

	private Animation fadeOutAnimation;

	/**
	 * Receives the fade-out animation events; this defaults to the indicator itself, whose
	 * onAnimationEnd hides the view.
	 */
	public Animation.AnimationListener animationListener = this;

	private boolean centered = false;

	public CircleFlowIndicator(Context context) {
		super(context);
		setupPaints(Color.WHITE, Color.WHITE, TYPE_FILL, TYPE_STROKE);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CircleFlowIndicator);

		int activeType = typedArray.getInt(
				R.styleable.CircleFlowIndicator_flow_activeType, TYPE_FILL);

		int activeColor = typedArray.getColor(
				R.styleable.CircleFlowIndicator_flow_activeColor, Color.WHITE);

		int inactiveType = typedArray.getInt(
				R.styleable.CircleFlowIndicator_flow_inactiveType, TYPE_STROKE);

		int inactiveColor = typedArray.getColor(
				R.styleable.CircleFlowIndicator_flow_inactiveColor, 0x44FFFFFF);

		radius = typedArray.getDimension(
				R.styleable.CircleFlowIndicator_flow_radius, 4.0f);

		fadeOutDelay = typedArray.getInt(
				R.styleable.CircleFlowIndicator_flow_fadeOut, 0);

		centered = typedArray.getBoolean(
				R.styleable.CircleFlowIndicator_flow_centered, false);

		setupPaints(activeColor, inactiveColor, activeType, inactiveType);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int count = viewFlow != null ? viewFlow.getViewsCount() : 3;
		final float diameter = (radius * 2);
		// Dot centres are spaced by diameter plus radius, i.e. 3r; with r = 4 they sit at left,
		// left+12 and left+24.
		final float thrice = diameter + radius;
		final float top = 0.0f + getPaddingTop() + radius;

		float left = 0.0f + getPaddingLeft() + radius;

		for (int iLoop = 0; iLoop < count; iLoop++) {
			canvas.drawCircle(left + iLoop * thrice, top, radius,
					inactivePaint);
		}
		// Maps the scroll to dot spacing: with flowWidth 480, scrollX 960 and r = 4, cx =
		// 960*12/480 = 24, which puts the active dot on the third dot. A zero width, before
		// layout, keeps it on the first dot instead of dividing by zero.
		final float cx = (flowWidth != 0) ? scrollX * thrice / flowWidth : 0;
		canvas.drawCircle(left + cx, top, radius, activePaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int measuredWidth = measureWidth(widthMeasureSpec);
		final int measuredHeight = measureHeight(heightMeasureSpec);

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * Set the fill color.
	 *
	 * @param color
	 *            color
	 */
	public void setFillColor(int color) {
		activePaint.setColor(color);
		invalidate();
	}

	/**
	 * Set the stroke color.
	 *
	 * @param color
	 *            color
	 */
	public void setStrokeColor(int color) {
		inactivePaint.setColor(color);
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {

	}

	/**
	 * Set the ViewFlow to work with.
	 *
	 * @param view
	 *            ViewFlow
	 */
	@Override
	public void setViewFlow(ViewFlow view) {
		// flowWidth is read now and may still be 0 if the flow is not laid out yet; onScrolled
		// refreshes it.
		startFadeOut();
		viewFlow = view;
		flowWidth = viewFlow.getWidth();
		invalidate();
	}

	private void setupPaints(int activeColor, int inactiveColor,
			int activeType, int inactiveType) {

		if (inactiveType == TYPE_FILL) {
			inactivePaint.setStyle(Paint.Style.FILL);
		} else {
			inactivePaint.setStyle(Paint.Style.STROKE);
		}
		inactivePaint.setColor(inactiveColor);

		if (activeType == TYPE_STROKE) {
			activePaint.setStyle(Paint.Style.STROKE);
		} else {
			activePaint.setStyle(Paint.Style.FILL);
		}
		activePaint.setColor(activeColor);
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		setVisibility(View.VISIBLE);
		startFadeOut();
		scrollX = h;
		// Width is re-read on every scroll because it can change after setViewFlow. This requires
		// that setViewFlow has already been called.
		flowWidth = viewFlow.getWidth();
		invalidate();
	}

	/**
	 * Unless the size is EXACTLY, the width is count*2r + (count-1)*r + 1 plus horizontal padding.
	 * For example, r = 4 and 3 dots give 24+8+1 = 33, capped by the spec size under AT_MOST.
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {

			final int count = (viewFlow != null) ? viewFlow.getViewsCount() : 3;
			float width = (2 * radius * count);
			width += radius * (count - 1);
			width += 1;
			width += getPaddingLeft() + getPaddingRight();
			result = (int) width;
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	/**
	 * The same rule as the width for a single row: 2r + 1 plus vertical padding, e.g. 9 for r = 4.
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;

		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private void startFadeOut() {

		if (fadeOutDelay > 0) {
			// A running task only has its counter reset, so the delay restarts from zero without
			// starting a second task.
			if (fadeOutTask != null && fadeOutTask.isRunning(fadeOutTask)) {
				fadeOutTask.reset();
			} else {
				fadeOutTask = new FadeOutTask();
				fadeOutTask.execute();
			}
		}
	}

	@Override
	public void onAnimationStart(Animation anim) {
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		setVisibility(View.GONE);
	}

	public class FadeOutTask extends AsyncTask<Void, Void, Void> {

		private int duration = 0;

		private boolean running = true;

		/**
		 * reset the fading
		 */
		public void reset() {
			duration = 0;
		}

		/**
		 * check if the task is still running.
		 *
		 * @return running yes or no
		 */
		public boolean isRunning(FadeOutTask task) {
			return task.running;
		}

		@Override
		public Void doInBackground(Void... params) {
			// Sleeps 1 ms per step until duration equals fadeOutDelay, e.g. 500 steps for 500, so
			// each reset pushes the fade later. An interrupt is logged and the loop keeps
			// counting.
			while (running) {
				try {
					Thread.sleep(1);
					duration++;

					if (duration == fadeOutDelay) {
						running = false;
					}
				} catch (InterruptedException e) {
					MLog.w("", "", e);
				}
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			// AsyncTask runs onPostExecute on the UI thread, which is why the animation is started
			// here and not in doInBackground.
			fadeOutAnimation = AnimationUtils.loadAnimation(getContext(),
					android.R.anim.fade_out);
			fadeOutAnimation.setAnimationListener(animationListener);
			startAnimation(fadeOutAnimation);
		}
	}
}
