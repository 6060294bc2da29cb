/*
 * Draws a text string, which starts as "0", over the image of an image button. The text's
 * horizontal position and size are picked once from the screen density when the view is built.
 * setText stores the string and invalidates, so onDraw repaints it. setColor only stores the
 * color, which shows on the next draw.
 */
package com.sybera.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageButton;

import com.obnerel.commonsurport.util.PhoneParams;

public class TextImageButton extends ImageButton {
	private int textX = 60;
	private int viewHeight;
	private Paint paint;
	private String text = "0";
	private int color;
	private int textSize = 15;
	private Context context;

	public TextImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		color = Color.parseColor("#666666");
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		adjustForDensity();
	}

	/**
	 * Picks the text position and size for the screen density.
	 */
	private void adjustForDensity() {
		int density = PhoneParams.getPhoneDensity(context);
		// HIGH, LOW and MEDIUM all give 60 and 15, and XHIGH gives 80 and 20. Any other value
		// falls to 110 and 25.
		switch (density) {
		case DisplayMetrics.DENSITY_HIGH:
			textX = 60;
			textSize = 15;
			break;
		case DisplayMetrics.DENSITY_LOW:
			textX = 60;
			textSize = 15;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			textX = 60;
			textSize = 15;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			textX = 80;
			textSize = 20;
			break;
		default:
			textX = 110;
			textSize = 25;
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		viewHeight = this.getHeight();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		paint.setColor(color);
		viewHeight = this.getHeight();
		// The text is center-aligned, so textX is its horizontal center. The baseline sits 4
		// pixels below half the height: a 48-pixel-high button puts it at y = 28.
		canvas.drawText(text, textX, viewHeight / 2 + 4, paint);
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}
}
