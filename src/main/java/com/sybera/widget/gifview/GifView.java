/*
 * Draws an animated GIF, decoded by android.graphics.Movie, centered in the view and advanced by
 * timed redraws. The GIF comes from a raw resource id or a file or asset path. It can be set from
 * XML attributes at construction or later through the set and play methods, and each load first
 * clears the playback state. Three shared timestamps drive playback: startTime is set on the first
 * draw, pauseTime is nonzero while paused, and movieTime is the frame offset given to the Movie.
 * pause and resume only adjust the timestamps and invalidate, while onDraw works out the frame
 * from them and schedules the next redraw unless paused.
 */
package com.sybera.widget.gifview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.obnerel.commonsurport.MLog;
import com.sybera.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 支持gif播放的View
 */
public class GifView extends View {
	/**
	 * Uptime in ms when playback began, moved forward by resume so that paused time does not
	 * count; 0 means not started, and onDraw then restarts at frame 0.
	 */
	private long startTime = 0;
	/**
	 * Uptime in ms at which pause was called; 0 means not paused.
	 */
	private long pauseTime = 0;
	private int movieTime = 0;

	private Movie movie;
	/**
	 * Intrinsic size reported by onMeasure while no movie is loaded.
	 */
	private int defaultWidth = 50;
	private int defaultHeight = 50;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs, 0);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs, defStyle);
	}

	private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyle, 0);
		// A resource id wins; the path attribute is only read when gifResource is absent.
		int id = a.getResourceId(R.styleable.GifView_gifResource, -1);
		if (id != -1) {
			setGifResource(id);
		} else {
			String path = a.getString(R.styleable.GifView_gifPath);
			if (path != null) {
				setGifPath(path);
			}
		}
		a.recycle();
	}

	private void resetState() {
		movieTime = 0;
		startTime = pauseTime = 0;
		if (null == movie) {
			return;
		}
		movie = null;
	}

	/** 是否正在播放 */
	public boolean isPlaying() {
		return startTime > 0 && pauseTime == 0;
	}

	/** 是否暂停中 */
	public boolean isPaused() {
		return pauseTime > 0;
	}

	/** 暂停播放 */
	public void pause() {
		if (pauseTime > 0) {
			return;
		}
		pauseTime = SystemClock.uptimeMillis();
		invalidate();
	}

	/** 继续播放 */
	public void resume() {
		if (pauseTime > 0) {
			// Shifting the start by the paused span keeps the frame where it stopped. Example:
			// started at 1000, paused at 3000, resumed at 5000 gives startTime 3000, so 2000 ms
			// elapsed, the same as at the pause.
			startTime += SystemClock.uptimeMillis() - pauseTime;
			pauseTime = 0;
		}
		invalidate();
	}

	/** 重置 */
	public void stop() {
		// resetState also drops the movie, so after stop nothing is drawn until a new GIF is set.
		resetState();
		invalidate();
	}

	/** 播放资源中的 GIF */
	public void playResource(int resid) {
		setGifResource(resid);
		// After resetState, pauseTime is 0, so resume only invalidates, and onDraw starts from
		// frame 0.
		resume();
	}

	/** 设置资源中的 GIF */
	public void setGifResource(int resid) {
		resetState();
		InputStream is = getResources().openRawResource(resid);
		movie = Movie.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
			MLog.w("", "", e);
		}
	}

	/** 播放文件或assets中的 GIF */
	public void playPath(String path) {
		setGifPath(path);
		resume();
	}

	/** 设置文件或assets(路径以"file:///android_asset/"开头)中的 GIF */
	public void setGifPath(String path) {
		resetState();
		InputStream is = null;
		try {
			// The prefix is 22 characters long, so substring(22) leaves the asset-relative name
			// that AssetManager.open expects.
			if (path.startsWith("file:///android_asset/")) {
				is = getResources().getAssets().open(path.substring(22));
			} else {
				try {
					is = new BufferedInputStream(new FileInputStream(new File(path)), 16 * 1024);
					// A 16 KB buffered stream with a mark gives the decoder a stream that supports
					// mark and reset within that range.
					is.mark(16 * 1024);
				} catch (FileNotFoundException e) {
					MLog.w("", "", e);
				}
			}
			// is stays null when the file is missing, so movie remains null and onDraw draws
			// nothing.
			if (null != is) {
				movie = Movie.decodeStream(is);
			}
		} catch (FileNotFoundException e1) {
			MLog.w("", "", e1);
		} catch (IOException e2) {
			MLog.w("", "", e2);
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
					MLog.w("", "", e);
				}
			}
		}
	}

	/*
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no movie, a layout pass lets onMeasure fall back to the default size.
		if (movie == null) {
			super.requestLayout();
			return;
		}

		int duration = movie.duration();
		// A zero duration would make the modulo below divide by zero. The 1000 ms substitute also
		// sets the redraw interval to 33 ms.
		if (duration == 0) {
			duration = 1000;
		}
		if (pauseTime == 0) {
			// The first draw after a reset records the start time and requests layout, because
			// onMeasure now sizes from the loaded movie.
			if (startTime == 0) {
				startTime = SystemClock.uptimeMillis();
				movieTime = 0;
				super.requestLayout();
			} else {
				// Wraps elapsed time into one loop. Example: duration 800 and 2100 ms elapsed give
				// movieTime 500.
				movieTime = (int) ((SystemClock.uptimeMillis() - startTime) % duration);
			}
		}
		movie.setTime(movieTime);
		// Offsets center the frame and turn negative when the movie is larger than the view.
		movie.draw(canvas, (getWidth() - movie.width()) / 2, (getHeight() - movie.height()) / 2);
		if (pauseTime == 0) {
			// Schedules about 30 redraws per loop. While paused no redraw is posted, so the last
			// frame stays until resume invalidates.
			postInvalidateDelayed(duration / 30);
		}
	}

	/*
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize keeps the intrinsic size unless the parent's measure spec limits or fixes
		// it.
		int w = resolveSize(null == movie ? defaultWidth : movie.width(), widthMeasureSpec);
		int h = resolveSize(null == movie ? defaultHeight : movie.height(), heightMeasureSpec);
		super.setMeasuredDimension(w, h);
	}
}
