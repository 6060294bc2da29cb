package com.obnerel.commonsurport;

import android.util.Log;

/**
 * <pre>
 * Log统一管理工具类；
 * v/d/i 日志只在debug模式下输出，w/e 日志不受debug模式限制，所有日志都受logLevel控制；
 * 
 * setUp(...):初始化方法，可以在Application中初始化一次
 * 参数说明：
 * 1.isDebug：是否是debug模式，true时才会输出v/d/i日志
 * 2.logLevel：		L.LOG_LEVEL_VERBOSE:显示所有log
 * 					L.LOG_LEVEL_DEBUG:显示debug及其更高级别的log
 * 					L.LOG_LEVEL_INFO:显示info及其更高级别的log
 * 					L.LOG_LEVEL_WARN:显示WARN及其更高级别的log
 * 					L.LOG_LEVEL_ERRO:显示error log
 * 3.TAG: log显示的TAG
 * 4.showCodeLocation: true 显示代码位置 false 不显示
 * 5.showCodeLocationThread: true 显示线程名 false 不显示
 * 6.showCodeLocationLine: true 显示文件名和行号 false 不显示
 * 
 * 使用说明
 * 1.需要在Application 中初始化setUp();
 * 2.以后使用L.x();dd(TAG,msg)
 * </pre>
 */
public class L {
	/**
	 * log表示意义：
	 * 例如：LOG_LEVEL_DEBUG，允许输出DEBUG及其以上的log输出
	 */
	public static int logLevel = L.LOG_LEVEL_VERBOSE;
	public static final int LOG_LEVEL_VERBOSE = 0;
	public static final int LOG_LEVEL_DEBUG = 1;
	public static final int LOG_LEVEL_INFO = 2;
	public static final int LOG_LEVEL_WARN = 3;
	public static final int LOG_LEVEL_ERRO = 4;
	
	public static boolean ISDEBUG = false;
	private static String TAG = "OSCLOG";
	
	private static boolean SHOW_CODE_LOCATION = true;
	private static boolean SHOW_CODE_LOCATION_LINE = true;
	private static boolean SHOW_CODE_LOCATION_THREAD = false;
	
	/**
	 * Throws so the class cannot be instantiated, even through reflection.
	 */
	private L() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 输出当前代码位置，标记方法被调用
	 */
	public static void c() {
		if (!ISDEBUG)
			return;
		// Levels run 0 (VERBOSE) to 4 (ERRO), and a call prints only when logLevel is at most its
		// level. For example, logLevel WARN (3) drops d (1) but keeps w and e.
		if (! (logLevel <= LOG_LEVEL_VERBOSE)) {
			return;
		}
		Log.v(TAG, getCodeLocation() + "called...");
	}
	
	/**
	 * Log Verbose
	 */
	public static void v(String msg, final Object... args) {
		// v, d, i and c also need ISDEBUG. The vv, dd and ii variants skip that check and obey
		// only logLevel.
		if (!ISDEBUG)
			return;
		if (! (logLevel <= LOG_LEVEL_VERBOSE)) {
			return;
		}
		Log.v(TAG, getCodeLocation()+formatMessage(msg, args));
	}
	public static void vv(String tag, String msg, final Object... args) {
		if (! (logLevel <= LOG_LEVEL_VERBOSE)) {
			return;
		}
		Log.v(tag, getCodeLocation()+formatMessage(msg, args));
	}
	
	/**
	 * Log Debug
	 * @param msg
	 * @param args
	 */
	public static void d(String msg, final Object... args) {
		if (!ISDEBUG)
			return;
		if (! (logLevel <= LOG_LEVEL_DEBUG)) {
			return;
		}
		Log.d(TAG,getCodeLocation()+ formatMessage(msg, args));
	}
	public static void dd(String tag, String msg, final Object... args) {
		if (! (logLevel <= LOG_LEVEL_DEBUG)) {
			return;
		}
		Log.d(tag,getCodeLocation()+ formatMessage(msg, args));
	}
	
	/**
	 * Log Info
	 */
	public static void i(String msg, final Object... args) {
		if (!ISDEBUG)
			return;
		if (! (logLevel <= LOG_LEVEL_INFO)) {
			return;
		}
		Log.i(TAG, getCodeLocation()+formatMessage(msg, args));
	}
	public static void ii(String tag, String msg, final Object... args) {
		if (! (logLevel <= LOG_LEVEL_INFO)) {
			return;
		}
		Log.i(tag, getCodeLocation()+formatMessage(msg, args));
	}
	
	/**
	 * Log Warn
	 */
	public static void w(String msg, final Object... args) {
		// w and e are not gated by ISDEBUG, so they print in release mode if logLevel allows.
		if (! (logLevel <= LOG_LEVEL_WARN)) {
			return;
		}
		Log.w(TAG, getCodeLocation()+formatMessage(msg, args));
	}
	public static void ww(String tag, String msg, final Object... args) {
		if (! (logLevel <= LOG_LEVEL_WARN)) {
			return;
		}
		Log.w(tag, getCodeLocation()+formatMessage(msg, args));
	}
	
	
	/**
	 * Log Error
	 */
	public static void e(String msg, final Object... args) {
		if (! (logLevel <= LOG_LEVEL_ERRO)) {
			return;
		}
		Log.e(TAG, getCodeLocation()+formatMessage(msg, args));
	}
	public static void ee(String tag, String msg, final Object... args) {
		if (! (logLevel <= LOG_LEVEL_ERRO)) {
			return;
		}
		Log.e(tag, getCodeLocation()+formatMessage(msg, args));
	}
	
	
	/***
	 * 支持log 消息中的format格式
	 * 
	 * @param msg
	 * @param args
	 * @return
	 */
	private static String formatMessage(String msg, final Object... args) {
		// With no args the message is returned as is, so a '%' in it is never parsed as a format
		// specifier.
		if (args.length == 0)
			return msg;
		return String.format(msg, args);
	}

	private static CodeLocation getCodeLocation() {
		// Depth 3 skips getCodeLocation(int), getCodeLocation() and the public L method, so
		// element 0 is the caller of L.
		return getCodeLocation(3);
	}

	private static CodeLocation getCodeLocation(int invokedepth) {
		StackTraceElement[] stackTraces = (new Throwable()).getStackTrace();
		// The stack must hold more than invokedepth frames. Otherwise the array size is negative
		// and this throws.
		StackTraceElement[] stackTraceTmp = new StackTraceElement[stackTraces.length
				- invokedepth];
		System.arraycopy(stackTraces, invokedepth, stackTraceTmp, 0,
				stackTraceTmp.length);
		return new CodeLocation(stackTraceTmp);

	}

	/***
	 * Thread Name, Class Name, Method Name, File Name, Line Number
	 */
	public static class CodeLocation {
		public StackTraceElement[] mStackTrace;
		public final String mThread;
		public final String mMethod;
		public final String mFileName;
		public final int mLineNumber;
		public final String mClassName;

		public CodeLocation(StackTraceElement[] stackTrace) {
			mStackTrace = stackTrace;
			StackTraceElement element = stackTrace[0];
			mThread = Thread.currentThread().getName();
			mFileName = element.getFileName();
			String clsName = element.getClassName();
			int lastDotPos = clsName.lastIndexOf('.');
			// lastIndexOf gives -1 for a class without a package, so substring(0) keeps the whole
			// name. Nested classes keep the Outer$Inner form.
			mClassName = clsName.substring(lastDotPos + 1);
			mMethod = element.getMethodName();
			mLineNumber = element.getLineNumber();
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			// Yields "" when SHOW_CODE_LOCATION is false. Otherwise it looks like
			// "[MyActivity.onCreate(MyActivity.java:42)] ", with "main." after '[' when thread
			// display is on.
			if (SHOW_CODE_LOCATION) {
				sb.append('[');
				if (SHOW_CODE_LOCATION_THREAD) {
					sb.append(mThread).append('.');
				}
				sb.append(mClassName).append('.').append(mMethod);

				if (SHOW_CODE_LOCATION_LINE) {
					sb.append('(').append(mFileName).append(':')
							.append(mLineNumber).append(')');
				}
				sb.append("] ");
			}
			return sb.toString();
		}

	}


	/****
	 * Sets up.
	 * 
	 * @param isDebug
	 *            sets true debug mode on.false debug mode off.
	 * @param logLevel
	 *            set the log level,if can show the right log.
	 * @param L_TAG
	 *            the log tag
	 * @param showCodeLocation
	 *            whether show the code location.true will show the code
	 *            location,false will not show the code location
	 * @param showCodeLocationThread
	 *            whether show the thread name in the code location.
	 * @param showCodeLocationLine
	 *            whether show the code location line number.
	 */
	public static void setUp(boolean isDebug, int logLevel, String L_TAG,
			boolean showCodeLocation, boolean showCodeLocationThread,	boolean showCodeLocationLine) {
		L.ISDEBUG = isDebug;
		L.logLevel = logLevel;
		L.TAG = L_TAG;
		L.SHOW_CODE_LOCATION = showCodeLocation;
		L.SHOW_CODE_LOCATION_LINE = showCodeLocationLine;
		L.SHOW_CODE_LOCATION_THREAD = showCodeLocationThread;
	}

	/***
	 * Sets up.
	 * 
	 * @param isDebug
	 *            sets true debug mode on.false debug mode off.
	 */
	public static void setUp(boolean isDebug) {
		// The shorter setUp overloads keep the current values of every setting they do not take.
		L.setUp(isDebug, logLevel, TAG, SHOW_CODE_LOCATION, SHOW_CODE_LOCATION_THREAD, SHOW_CODE_LOCATION_LINE);
	}

	/***
	 * Sets up.
	 * 
	 * @param isDebug
	 *            sets true debug mode on.false debug mode off.
	 * @param showCodeLocationLine
	 *            whether show the code location line number.
	 */
	public static void setUp(boolean isDebug, boolean showCodeLocationLine) {
		L.setUp(isDebug, logLevel, TAG, SHOW_CODE_LOCATION, SHOW_CODE_LOCATION_THREAD, showCodeLocationLine);
	}

	/****
	 * Sets up.
	 * 
	 * @param isDebug
	 *            sets true debug mode on.false debug mode off.
	 * @param logLevel
	 *            set the log level,if can show the right log.
	 */
	public static void setUp(boolean isDebug, int logLevel) {
		L.setUp(isDebug, logLevel, TAG, SHOW_CODE_LOCATION, SHOW_CODE_LOCATION_THREAD, SHOW_CODE_LOCATION_LINE);
	}

	/**
	 * Log Error with throwable
	 * 
	 * @param e
	 * @param msg
	 * @param args
	 */
	public static void e(final Throwable e, String msg, final Object... args) {
		if (! (logLevel <= LOG_LEVEL_ERRO)) {
			return;
		}
		Log.e(TAG, getCodeLocation()+ formatMessage(msg, args), e);
	}
	public static void ee(final Throwable e, String tag, String msg, final Object... args) {
		if (! (logLevel <= LOG_LEVEL_ERRO)) {
			return;
		}
		Log.e(tag, getCodeLocation()+ formatMessage(msg, args), e);
	}
	
	/**
	 * Log Error with throwable
	 * 
	 * @param e
	 */
	public static void e(final Throwable e) {
		if (! (logLevel <= LOG_LEVEL_ERRO)) {
			return;
		}
		Log.e(TAG, getCodeLocation()+"", e);
	}

}
