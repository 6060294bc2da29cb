/*
 * Circular progress view that draws a rim circle, a bar arc, a filled inner circle and centered
 * multi-line text. While mSpin is set, a Handler loop adds mSpinSpeed degrees to mProgress per
 * message and redraws, so an arc mBarLength degrees long circles the wheel. Otherwise the arc
 * sweeps mProgress degrees from the top. Sizes and colors come from XML attributes in the
 * constructor, bounds and paints are built on attach, and queued loop messages are removed on
 * detach.
 */
package com.sybera.widget.circlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.sybera.R;

public class ProgressWheel extends View {

   private int mFullRadius = 100;
   private int mCircleRadius = 80;
   private int mBarLength = 60;
   private int mBarWidth = 20;
   private int mRimWidth = 20;
   private int mTextSize = 20;
   private int mPaddingTop = 5;
   private int mPaddingBottom = 5;
   private int mPaddingLeft = 5;
   private int mPaddingRight = 5;
   private int mBarColor = 0xAA000000;
   private int mCircleColor = 0x00000000;
   private int mRimColor = 0xAADDDDDD;
   private int mTextColor = 0xFF000000;
   private Paint mBarPaint = new Paint();
   private Paint mCirclePaint = new Paint();
   private Paint mRimPaint = new Paint();
   private Paint mTextPaint = new Paint();
   private RectF mCircleBounds = new RectF();
   private RectF mCircleInnerContour = new RectF();
   private int mSpinSpeed = 2;
   private int mDelayMillis = 0;
   /**
    * Every message uses code 0, which the attach, detach and stop methods check or remove by that
    * code.
    */
   private Handler mSpinHandler = new Handler() {

      /**
       * Redraws the wheel and, while spinning, advances the progress
       * and schedules the next step.
       */
      @Override
      public void handleMessage(Message msg) {
         invalidate();

         if (mSpin) {

            mProgress += mSpinSpeed;

            // The check is strictly greater than 360: with speed 2, 358 becomes 360 and is kept,
            // then 362 is reset to 0.
            if (mProgress > 360) {
               mProgress = 0;
            }

            // With mDelayMillis 0 the next step is posted with no delay. The loop ends only when
            // mSpin is cleared or the queued message is removed.
            mSpinHandler.sendEmptyMessageDelayed(0, mDelayMillis); // Keep the
                                                            // progress
                                                            // going
         }
      }
   };

   /**
    * Degrees: the sweep angle when not spinning, and the arc's start offset when spinning.
    */
   public int mProgress = 0;
   public boolean mSpin = false;
   private String mText = "";
   private String[] mLines = new String[0];

   /**
    * The constructor for the ProgressWheel
    * 
    * @param context
    * @param attrs
    */
   public ProgressWheel(Context context, AttributeSet attrs) {
      super(context, attrs);

      // Get the attributes from the XML file inflate
      TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);

      this.parsingAttrs(attributes);
      attributes.recycle();
   }

   /**
    * Copies the current color and size fields into the paints. The setters change only the fields,
    * so their values reach the paints when the next attach calls this again.
    */
   private void initPaints() {
      mBarPaint.setColor(mBarColor);
      mBarPaint.setAntiAlias(true);
      mBarPaint.setStyle(Paint.Style.STROKE);
      mBarPaint.setStrokeWidth(mBarWidth);

      mRimPaint.setColor(mRimColor);
      mRimPaint.setAntiAlias(true);
      mRimPaint.setStyle(Paint.Style.STROKE);
      mRimPaint.setStrokeWidth(mRimWidth);

      // circle 是一个填充的原点
      mCirclePaint.setColor(mCircleColor);
      mCirclePaint.setAntiAlias(true);
      mCirclePaint.setStyle(Paint.Style.FILL);

      // 设置文字 及样式
      mTextPaint.setColor(mTextColor);
      mTextPaint.setStyle(Paint.Style.FILL);
      mTextPaint.setAntiAlias(true);
      mTextPaint.setTextSize(mTextSize);
   }

   /**
    * Sets up the bounds from the padding and layout params, then the paints, and resumes a spin
    * that a detach paused.
    */
   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();

      // Compute the bounds
      this.calculateBounds();

      this.initPaints();

      // Refresh display with new bounds
      this.invalidate();
      // Resumes a spin that was still set at detach, and skips posting when a message is already
      // queued.
      if (mSpin && !mSpinHandler.hasMessages(0)) {
         mSpinHandler.sendEmptyMessage(0);
      }
   }

   /**
    * Pauses the spin loop while the view is off screen; mSpin stays set for the next attach.
    */
   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      mSpinHandler.removeMessages(0);
   }

   /**
    * The main drawing method. This
    * will be called by the view.invalidate() method in the
    * handleMessage method when a progress change has been made
    */
   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Draw the rim
      canvas.drawArc(mCircleInnerContour, 360, 360, false, mRimPaint);

      if (mSpin) {// 自旋转

         // Canvas angles start at 3 o'clock, and subtracting 90 puts progress 0 at the top.
         // Progress 90 starts the arc at 0 degrees, the right side.
         canvas.drawArc(mCircleInnerContour, mProgress - 90, mBarLength, false, mBarPaint);
      } else { // Draw the pie slice
         // 托动进度  从0度开始 度数起始于-90度
         canvas.drawArc(mCircleInnerContour, -90, mProgress, false, mBarPaint);
      }

      // Draw the inner circle
      canvas.drawCircle((mCircleInnerContour.width() / 2) + mRimWidth + mPaddingLeft,
            (mCircleInnerContour.height() / 2) + mRimWidth + mPaddingTop, mCircleRadius, mCirclePaint);

      // Draw the text (attempts to center it nicely)
      int lineNum = 0;
      for (String line : mLines) {
         float xPos = (ProgressWheel.this.getWidth() / 2) - mTextPaint.measureText(line) / 2;
         // Centers the block of lines around the middle. With mTextSize 20 and 3 lines the offset
         // is 2 × 10 = 20, so baselines fall at h/2−20, h/2 and h/2+20.
         int yPos = ProgressWheel.this.getHeight() / 2 + mTextSize * lineNum - (mLines.length - 1) * (mTextSize / 2);
         
         canvas.drawText(line, xPos, yPos, mTextPaint);
         
         lineNum++;
      }

   }

   public int getBarColor() {
      return this.mBarColor;
   }

   public int getBarLength() {
      return this.mBarLength;
   }

   public int getBarWidth() {
      return this.mBarWidth;
   }

   public int getCircleColor() {
      return this.mCircleColor;
   }

   public int getCircleRadius() {
      return this.mCircleRadius;
   }

   public int getDelayMillis() {
      return this.mDelayMillis;
   }

   /**
    * The padding getters return the mPadding fields, which start at 5 and change only through the
    * setters below. calculateBounds reads them through these getters.
    */
   @Override
   public int getPaddingBottom() {
      return this.mPaddingBottom;
   }

   @Override
   public int getPaddingLeft() {
      return this.mPaddingLeft;
   }

   @Override
   public int getPaddingRight() {
      return this.mPaddingRight;
   }

   @Override
   public int getPaddingTop() {
      return this.mPaddingTop;
   }

   public int getRimColor() {
      return this.mRimColor;
   }

   public Shader getRimShader() {
      return this.mRimPaint.getShader();
   }

   public int getRimWidth() {
      return this.mRimWidth;
   }

   public int getSpinSpeed() {
      return this.mSpinSpeed;
   }

   public int getTextColor() {
      return this.mTextColor;
   }

   public int getTextSize() {
      return this.mTextSize;
   }

 
   /**
    * Also sets the label to "0%", and redraws with invalidate instead of posting a handler
    * message.
    */
   public void resetProgress() {
      mProgress = 0;
      this.setText("0%");
      invalidate();
   }

   /**
    * Stop spinning and advance the progress by one degree
    */
   public void incrementProgress() {
      mSpin = false;
      mProgress++;
      // Percent of a full turn, rounded: 90 degrees gives 25, and 1 degree gives 0.28, which
      // rounds to "0%".
      this.setText(Math.round((((float) mProgress) / 360) * 100) + "%");
      // The single message redraws, and since mSpin was just cleared, handleMessage does not
      // repost.
      mSpinHandler.sendEmptyMessage(0);
   }

   /**
    * Set the progress to a specific value
    */
   public void setProgress(int i) {
      // Unlike incrementProgress, this leaves the label text unchanged.
      mSpin = false;
      mProgress = i;
      mSpinHandler.sendEmptyMessage(0);
   }

   public void setBarColor(int barColor) {
      this.mBarColor = barColor;
   }

   public void setBarLength(int barLength) {
      this.mBarLength = barLength;
   }

   public void setBarWidth(int barWidth) {
      this.mBarWidth = barWidth;
   }

   public void setCircleColor(int circleColor) {
      this.mCircleColor = circleColor;
   }

   public void setCircleRadius(int circleRadius) {
      this.mCircleRadius = circleRadius;
   }

   public void setDelayMillis(int delayMillis) {
      this.mDelayMillis = delayMillis;
   }

   public void setPaddingBottom(int paddingBottom) {
      this.mPaddingBottom = paddingBottom;
   }

   public void setPaddingLeft(int paddingLeft) {
      this.mPaddingLeft = paddingLeft;
   }

   public void setPaddingRight(int paddingRight) {
      this.mPaddingRight = paddingRight;
   }

   public void setPaddingTop(int paddingTop) {
      this.mPaddingTop = paddingTop;
   }

   /**
    * Set the progress to start spinning
    */
   public void startSpinning() {
      mSpin = true;
      mSpinHandler.sendEmptyMessage(0);
   }

   /**
    * Stop spinning and reset the progress to zero
    */
   public void stopSpinning() {
      // Removing the queued messages ends the loop. No redraw is requested, so the last frame
      // stays until the view is invalidated.
      mSpin = false;
      mProgress = 0;
      mSpinHandler.removeMessages(0);
   }

   /**
    * Lets you change the rim color
    */
   public void setRimColor(int rimColor) {
      this.mRimColor = rimColor;
   }

   /**
    * Lets you change the shader of the wheel
    */
   public void setRimShader(Shader shader) {
      this.mRimPaint.setShader(shader);
   }

   public void setRimWidth(int rimWidth) {
      this.mRimWidth = rimWidth;
   }

   public void setSpinSpeed(int spinSpeed) {
      this.mSpinSpeed = spinSpeed;
   }

   public void setText(String mText) {
      this.mText = mText;
      // Text without a newline yields a one-entry array, and an empty string yields one empty
      // line.
      this.mLines = mText.split("\n");
   }

   public void setTextColor(int textColor) {
      this.mTextColor = textColor;
   }

   public void setTextSize(int textSize) {
      this.mTextSize = textSize;
   }

   private void parsingAttrs(TypedArray attributes) {

      // getDimension converts dp or sp units to pixels, and the cast truncates. spinSpeed is read
      // the same way, so its step in degrees is the converted number.
      mBarWidth = (int) attributes.getDimension(R.styleable.ProgressWheel_barWidth, mBarWidth);

      mRimWidth = (int) attributes.getDimension(R.styleable.ProgressWheel_rimWidth, mRimWidth);

      mSpinSpeed = (int) attributes.getDimension(R.styleable.ProgressWheel_spinSpeed, mSpinSpeed);

      mDelayMillis = attributes.getInteger(R.styleable.ProgressWheel_delayMillis, mDelayMillis);
      // A negative delay is clamped to 0, which posts each spin step without waiting.
      if (mDelayMillis < 0) {
         mDelayMillis = 0;
      }

      mBarColor = attributes.getColor(R.styleable.ProgressWheel_barColor, mBarColor);

      mBarLength = (int) attributes.getDimension(R.styleable.ProgressWheel_barLength, mBarLength);

      mTextSize = (int) attributes.getDimension(R.styleable.ProgressWheel_textSize, mTextSize);

      mTextColor = attributes.getColor(R.styleable.ProgressWheel_textColor, mTextColor);

      String text = attributes.getString(R.styleable.ProgressWheel_text);
      if (text != null) {
         this.setText(text);
      }

      mRimColor = attributes.getColor(R.styleable.ProgressWheel_rimColor, mRimColor);

      mCircleColor = attributes.getColor(R.styleable.ProgressWheel_circleColor, mCircleColor);
   }

   private void calculateBounds() {
      mPaddingTop = getPaddingTop();
      mPaddingBottom = getPaddingBottom();
      mPaddingLeft = getPaddingLeft();
      mPaddingRight = getPaddingRight();

      // The bounds come from the layout params' width and height, so the view needs exact pixel
      // sizes there. MATCH_PARENT and WRAP_CONTENT are negative constants.
      mCircleBounds = new RectF(mPaddingLeft, mPaddingTop, this.getLayoutParams().width - mPaddingRight,
            this.getLayoutParams().height - mPaddingBottom);

      // Insets by mBarWidth on every side: width 200, padding 5 and bar 20 give left 25 and right
      // 175, an oval 150 wide.
      mCircleInnerContour = new RectF(mPaddingLeft + mBarWidth, mPaddingTop + mBarWidth, getLayoutParams().width
            - mPaddingRight - mBarWidth, getLayoutParams().height - mPaddingBottom - mBarWidth);

      // With those numbers, (200 − 5 − 20) / 2 = 87, and mCircleRadius is 87 − 20 + 1 = 68.
      mFullRadius = (getLayoutParams().width - mPaddingRight - mBarWidth) / 2;
      mCircleRadius = mFullRadius - mBarWidth + 1;
   }

}
