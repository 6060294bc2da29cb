/*
 * Progress bar that paints its progress as a whole-number percentage in white, centered over the
 * bar. setProgress rebuilds the text from the new value and getMax() before passing the value on,
 * and onDraw measures that text to center it.
 */
package com.sybera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A progressbar that can display text in it
 * 
 */
public class TextProgressBar extends ProgressBar {
	public Paint paint;
	public String progressText;
	public int textSize = 20;

	public TextProgressBar(Context context) {
		super(context);
		initPaint();
	}

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(Color.WHITE);
	}

	private void updateProgressText() {
		setText(getProgress());
	}

	/**
	 * Builds the percentage text for the given progress.
	 */
	private void setText(int progress) {
		// Integer math with the multiplication first: progress 37 of max 200 gives 3700 / 200 =
		// 18, so "18%". Dividing first would truncate to 0.
		progressText = progress * 100 / getMax() + "%";
	}

	@Override
	public synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();
		paint.getTextBounds(progressText, 0, progressText.length(), rect);
		// Subtracting the text bounds' center, not half the text width, corrects for the glyphs'
		// offset from the drawing origin, so the ink is centered both ways.
		int x = (getWidth() / 2) - rect.centerX();
		int y = (getHeight() / 2) - rect.centerY();
		canvas.drawText(progressText, x, y, paint);
	}

	@Override
	public synchronized void setProgress(int progress) {
		// The text is rebuilt before super.setProgress, so any redraw that call triggers shows the
		// new percentage.
		setText(progress);
		super.setProgress(progress);
	}
}
