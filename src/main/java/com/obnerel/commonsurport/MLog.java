/*
 * Static logging front end that writes to logcat and can also append each message to a local
 * log.log file. Every d/e/i/v/w call logs under the fixed tag "MLog", with the caller's tag in
 * brackets, when bLogEnable is on. It then hands the message to save, which writes only if
 * setContext has supplied a context and setSaveLog has turned saving on; all flags start false.
 * getLogContent and delLogFile read and delete that same file, while saveReport appends to a
 * separately named .txt file.
 */
package com.obnerel.commonsurport;

import android.content.Context;
import android.util.Log;

import com.obnerel.commonsurport.util.FileUtil;
import com.obnerel.commonsurport.util.MyFilesManager;
import com.obnerel.commonsurport.util.StringUtil;
import com.obnerel.commonsurport.util.UIUtil;

import java.io.File;

/**
 * 需要在启动程序最开始设置setContext(ApplicationContext)
 * 
 * 
 * 日志可以通过setLogEnable(boolean)来控制是否启用
 * 
 */
public class MLog {

	private static final String TAG = "MLog";
	private static boolean bShowToast;
	private static boolean bLogEnable;
	private static boolean bSaveLocal;
	public static Context mContext;

	public static void delLogFile() {
		// Without a context the path cannot be resolved, so nothing is deleted.
		if (mContext == null) {
			return;
		}
		String path = MyFilesManager.getLogPath(mContext);
		FileUtil.deleteFile(new File(path + "log.log"));
	}

	public static void d(String tag, String msg) {
		if (bLogEnable) {
			Log.i(TAG, "[" + tag + "]" + msg);
		}
		save(tag, msg);
	}

	public static void d(String tag, String msg, Throwable t) {
		if (bLogEnable) {
			Log.i(TAG, "[" + tag + "]" + msg, t);
		}
		// The throwable goes only to logcat; the file gets the message text alone.
		save(tag, msg);
	}

	public static void d(String msg) {
		if (bLogEnable) {
			Log.i(TAG, msg);
		}
		// Single-argument forms file the line under tag "MLog" and prefix the message with
		// "[MLog]".
		save(TAG, "[" + TAG + "]" + msg);
	}

	public static void e(String tag, String msg) {
		if (bLogEnable) {
			Log.e(TAG, "[" + tag + "]" + msg);
		}
		// Two-argument e and w prefix the saved text with "MLog" directly, without brackets.
		save(tag, TAG + msg);
	}

	public static void e(String tag, String msg, Throwable t) {
		if (bLogEnable) {
			Log.e(TAG, "[" + tag + "]" + msg, t);
		}
		save(tag, msg);
	}

	public static void e(String msg) {
		if (bLogEnable) {
			Log.e(TAG, msg);
		}
		save(TAG, "[" + TAG + "]" + msg);
	}

	public static String getLogContent() {
		if (mContext == null) {
			// null, not an empty string, signals that no context was set.
			return null;
		}

		String path = MyFilesManager.getLogPath(mContext);
		return FileUtil.readFile(path + "log.log");
	}

	public static void i(String tag, String msg) {
		if (bLogEnable) {
			Log.i(TAG, "[" + tag + "]" + msg);
		}
		save(tag, msg);
	}

	public static void i(String tag, String msg, Throwable t) {
		if (bLogEnable) {
			Log.i(TAG, "[" + tag + "]" + msg, t);
		}
		save(tag, msg);
	}

	public static void i(String msg) {
		if (bLogEnable) {
			Log.i(TAG, msg);
		}
		save(TAG, "[" + TAG + "]" + msg);
	}

	public static void save(String tag, String msg) {
		if (mContext == null) {
			return;
		}

		if (bSaveLocal) {
			try {
				String logPath = MyFilesManager.getLogPath(mContext);
				Log.d(TAG, "log path=" + logPath + "log.log");
				// Each entry is one line: time, tag, "== ", a tab, the message and CRLF, e.g.
				// "<time> net== \tok\r\n".
				FileUtil.saveAsFileAppend(
						StringUtil.getFormatDate_HH_MM_SS(System.currentTimeMillis()) + " " + tag + "== \t" + msg
								+ "\r\n", logPath + "log.log");
			} catch (Exception e) {
				// Write failures are logged to logcat and swallowed, so saving never throws to the
				// caller.
				Log.e("", "", e);
			}
		}
	}

	/**
	 * Unlike save, this uses the given context and ignores bSaveLocal; the file is <file_name>.txt
	 * in the log directory.
	 */
	public static void saveReport(Context context, String msg, String file_name) {
		if (context == null) {
			return;
		}

		try {
			String logPath = MyFilesManager.getLogPath(context);
			FileUtil.saveAsFileAppend(
					StringUtil.getFormatDate_HH_MM_SS(System.currentTimeMillis()) + "\t == \t" + msg + "\r\n", logPath
							+ file_name + ".txt");
		} catch (Exception e) {
			Log.e("", "", e);
		}
	}

	public static void setContext(Context con) {
		mContext = con;
	}

	public static void setLogEnable(boolean bLog) {
		bLogEnable = bLog;
	}

	public static void setSaveLog(boolean bSave) {
		bSaveLocal = bSave;
	}

	public static void setShowToast(boolean bShow) {
		bShowToast = bShow;
	}

	public static void toast(Context context, String msg) {
		if (bShowToast) {
			UIUtil.showToast(context, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (bLogEnable) {
			Log.v(TAG, "[" + tag + "]" + msg);
		}
		save(tag, msg);
	}

	public static void v(String tag, String msg, Throwable t) {
		if (bLogEnable) {
			Log.v(TAG, "[" + tag + "]" + msg, t);
		}
		save(tag, msg);
	}

	public static void v(String msg) {
		if (bLogEnable) {
			Log.v(TAG, msg);
		}
		save(TAG, "[" + TAG + "]" + msg);
	}

	public static void w(String tag, String msg) {
		if (bLogEnable) {
			Log.w(TAG, "[" + tag + "]" + msg);
		}
		save(tag, TAG + msg);
	}

	public static void w(String tag, String msg, Throwable t) {
		if (bLogEnable) {
			Log.w(TAG, "[" + tag + "]" + msg, t);
		}
		save(tag, msg);
	}

	public static void w(String msg) {
		if (bLogEnable) {
			Log.w(TAG, msg);
		}
		save(TAG, "[" + TAG + "]" + msg);
	}
}
