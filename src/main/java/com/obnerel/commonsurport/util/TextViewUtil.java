/*
 * Builds styled text for TextViews. Most helpers wrap a string in a SpannableString or
 * SpannableStringBuilder, attach spans over a half-open range [start, end) and replace the view's
 * text with the result. An out-of-range index makes setSpan throw to the caller; only
 * setUnderLineText catches and logs. setTextDrawable sets compound drawables on the view's sides
 * instead of spans.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.obnerel.commonsurport.MLog;

public class TextViewUtil {
	private static final String TAG = "TextViewUtil";

	/**
	 * Italic and red over [changeStart, changeEnd), so "Page 3/9" with 5 and 6 marks only the 3.
	 * EXCLUSIVE_EXCLUSIVE leaves text added at either edge unstyled.
	 */
	public static void changTextMutiply(TextView tv, String picIndexStr, int changeStart, int changeEnd){
		
		SpannableStringBuilder builder = new SpannableStringBuilder(picIndexStr);
	     StyleSpan styleSpan=new StyleSpan(Typeface.ITALIC);
	     ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);

	     builder.setSpan(styleSpan, changeStart, changeEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		 builder.setSpan(foregroundColorSpan, changeStart, changeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 

		 tv.setText(builder);

	}


	/**
	 * Demo on a fixed 19-character string, indexed from 0: 0-2 red, 2-5 a tel link at double size,
	 * 5-7 bold italic, 7-10 struck through, 10-16 underlined with 10-13 also green, and 18-19 an
	 * image. Editing the string means recounting every range. The URLSpan reacts to taps only when
	 * the TextView has a LinkMovementMethod.
	 */
	public static void changeText(TextView tv){

		SpannableString spannableString = new SpannableString(
				"红色打电话斜体删除线绿色下划线图片:.");

		// Set the TextView's text color
		spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Set the TextView's clickable
		spannableString.setSpan(new URLSpan("tel:4155551212"), 2, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Set the TextView's text size
		spannableString.setSpan(new RelativeSizeSpan(2f), 2, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Set the TextView's text style
		spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 5, 7,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Set the TextView's text striked
		spannableString.setSpan(new StrikethroughSpan(), 7, 10,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Set the TextView's text underline
		spannableString.setSpan(new UnderlineSpan(), 10, 16,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Set the TextView's text color
		spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), 10, 13,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Bounds must be set before the drawable is wrapped, because ImageSpan sizes and draws the
		// image from them.
		Drawable d = tv.getContext().getResources()
				.getDrawable(android.R.drawable.ic_delete);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// Index 18 is the final '.', which is drawn as the image instead of the character.
		spannableString.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 18,
				19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		tv.setText(spannableString);
	}

	/**
	 * @param tv
	 * @param pic
	 * @param picIndexStr
	 * @param changeStart
	 * @param changeEnd
	 */
	public static void drawableReplaceText(TextView tv,Drawable pic,String picIndexStr, int changeStart, int changeEnd){

		// ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size
		// first. The characters in [changeStart, changeEnd) stay in the text but show as the
		// image.
		pic.setBounds(0, 0, pic.getIntrinsicWidth(), pic.getIntrinsicHeight());

		SpannableString spannableString = new SpannableString(picIndexStr);
		ImageSpan imageSpan = new ImageSpan(pic,
				ImageSpan.ALIGN_BASELINE);
		spannableString.setSpan(imageSpan, changeStart, changeEnd,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		tv.setText(spannableString);
	}

	/**
	 * @param textView
	 * @param content
	 * @param start  highlight text start
	 * @param end  highlight text end
	 */
	public static void highLight(TextView textView, String content, int start, int end) {

		SpannableStringBuilder builder = new SpannableStringBuilder(content);

		//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
		ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.DKGRAY);
		// Dark gray over [start, end); the rest keeps the TextView's own color.
		builder.setSpan(graySpan,start , end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
	}


	public static void relativeSize(TextView textView, String content, int start, int end){

		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		// Text in [start, end) is drawn at twice the TextView's text size.
		RelativeSizeSpan fontSpan = new RelativeSizeSpan(2f);
		builder.setSpan(fontSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
	}
	
	/**
	 * @param ctx
	 * @param tv
	 * @param left 0 不需要设置该参数
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public static void setTextDrawable(Context ctx, TextView tv,int left,int top,int right,int bottom){
		// A resource id of 0 or below leaves that side null, and setCompoundDrawables clears any
		// drawable already on a null side.
		Drawable drawableLeft = null;
		Drawable drawableRight = null;
		Drawable drawableTop = null;
		Drawable drawableBottom = null;
		if(left>0){
			drawableLeft = ctx.getResources().getDrawable(left);
		}
		if(right>0){
			drawableRight = ctx.getResources().getDrawable(right);
		}
		if(top>0){
			drawableTop = ctx.getResources().getDrawable(top);
		}
		if(bottom>0){
			drawableBottom = ctx.getResources().getDrawable(bottom);
		}

		// setCompoundDrawables uses the bounds as given, so each drawable is bounded to its
		// minimum size here; with no bounds it would draw at zero size.
		if(drawableLeft!=null)drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
		if(drawableRight!=null) drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
		if(drawableTop!=null)  drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
		if(drawableBottom!=null) drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
		// The argument order is left, top, right, bottom, not the order of this method's
		// parameters.
		tv.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
	}

	/**
	 * @param tv
	 * @param str 整个字符串
	 * @param replace 想要变成超链接的字符串
	 */
	@SuppressWarnings("deprecation")
	public static void setUnderLineText(TextView tv,String str,String replace){
		try{
			// Only the first match of replace is linked. Example: str 同意用户协议 with replace 用户协议
			// gives start 2, so 同意 is appended, then the underlined link, then the empty rest.
			tv.setText("");
			// When replace is absent, start is -1 and substring throws. The catch then leaves the
			// TextView empty, because it was cleared first.
			int start = str.indexOf(replace);
			String front = str.substring(0, start);
			tv.append(front);
			// The href is the match position, not a URL, so Html.fromHtml yields a URLSpan whose
			// URL is that number.
			tv.append( Html.fromHtml("<a href="+start+" ><u>"+replace+"</u></a>"));
			String after = str.substring(start+replace.length());
			tv.append(after);
		}catch(Exception e){
			MLog.e(TAG, "setUnderLineText()", e);
		}
	}

	
}
