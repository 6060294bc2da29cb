/*
 * Installs itself as the process-wide default handler for uncaught exceptions, and on a crash
 * counts it, writes a report and then restarts or stops the app. init must run first: it stores
 * the context and the preferences helper that uncaughtException reads, and keeps the previous
 * default handler. On a crash, uncaughtException updates the persisted crash count and time.
 * customDealwithException then shows a toast, gathers the app version and Build fields into
 * mDeviceInfos, and has saveCrashLog write them with the stack trace to a file. Unless the count
 * has capped out, an alarm relaunches the app before the process is killed.
 */
package com.obnerel.commonsurport;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.obnerel.commonsurport.util.FileUtil;
import com.obnerel.commonsurport.util.MyFilesManager;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	private static CrashHandler instance;
	private Context mContext;
	private Map<String, String> mDeviceInfos = new HashMap<String, String>();
	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private SPDataUtil mSpDataUtil;
	private int crashCount = 0;
	private boolean isNeedRestart = true;
	/**
	 * 86,400,000 ms: the window within which consecutive crashes add to the same count.
	 */
	private static long ONE_DAY = 24 * 3600 * 1000;

	private CrashHandler() {
		
	}

	/**
	 * 获取设备的基本信息
	 * 
	 * @param context
	 */
	private void collectDeviceInfo(Context context) {
		mDeviceInfos.put("versionName", PhoneParams.getAppSelfVersionName(context));
		mDeviceInfos.put("versionCode", PhoneParams.getAppSelfVersionCode(context) + "");
		// Build's fields are static, so get(null) reads them. A field that fails to read, such as
		// one whose value is null when toString is called, is logged and skipped without stopping
		// the loop.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				mDeviceInfos.put(field.getName(), field.get(null).toString());
				L.d(field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				MLog.e(TAG, "collectDeviceInfo() e=", e);
			}
		}
	}

	/**
	 * 自定义错误处理,收集错误信息
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean customDealwithException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		MLog.e(TAG, "dealwithException() e= ", ex);
		// Toast needs a thread with a Looper, so a fresh thread prepares and loops its own. That
		// lets the message show while the crashing thread goes on to write the log and end the
		// process.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(mContext, "APP即将重新启动.", Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		}.start();
		// 收集设备参数信息
		collectDeviceInfo(mContext);
		// 保存日志文件
		saveCrashLog(ex);
		return true;
	}

	private void doUp(Context context, String content) {
		SPDataUtil spData = new SPDataUtil(context);
		String number = spData.getStringValue("userName");
		String token = spData.getStringValue("token");
		HashMap<String, String> map = new HashMap<>();
		map.put("phoneNumber", number);
		map.put("userToken", token);
		map.put("productCode", "GAME_BOOSTER");
		map.put("versionName", PhoneParams.getAppSelfVersionName(context));
		map.put("userOperation", "AA");
		map.put("exceptionMsg", content);
		map.put("exceptionLevel", "CRITICAL");
		map.put("clientType", "ANDROID");
	}

	/**
	 * 获取CrashHandler实例 ,单例模式
	 * 
	 * @return
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @param ex
	 */
	private void saveCrashLog(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : mDeviceInfos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// The trace of ex is written first; then each cause in the chain is printed in turn until
		// getCause returns null.
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();

		// 循环着把所有的异常信息写入writer中
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		// 写入String
		String result = sw.toString();
		sb.append(result);

		// 保存错误日志文件
		FileOutputStream fos = null;
		try {
			long timestamp = System.currentTimeMillis();
			String time = StringUtil.getFormatDate_HHMMSS(timestamp);
			// The name joins the formatted time and the raw millisecond stamp, so crashes that
			// format to the same time still get different files.
			String file_name = "crash_" + time + "_" + timestamp + ".log";
			String logPath = MyFilesManager.getCrashFilePath(mContext);
			Log.d(TAG, "crash log path=" + logPath + file_name);
			fos = new FileOutputStream(logPath + file_name);
			fos.write(sb.toString().getBytes());
			
			// The trace alone, without the device info, is also appended to the MLog file.
			MLog.save(TAG, result);
		} catch (Exception e) {
			MLog.e(TAG, "saveCrashLog() exception", e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					MLog.e(TAG, "", e);
				}
			}
		}
	}

	public void delCrashFile() {
		String logPath = MyFilesManager.getCrashFilePath(mContext);
		FileUtil.deleteDir(new File(logPath));
	}

	private void saveRestartTimeAndCounts() {
		// The previous crash time is read before it is overwritten with now, so the day test below
		// compares against the last crash.
		long crashTime = mSpDataUtil.getLongValue("crashTime");
		mSpDataUtil.saveLongValue("crashTime", System.currentTimeMillis());
		crashCount = mSpDataUtil.getIntValue("crashCount", 0);
		L.d("crashCount=" + crashCount);
		crashCount++;
		isNeedRestart = true;
		// If more than a day has passed since the last crash, the stored count resets to 1 and
		// restart stays on. Otherwise the incremented count is stored, and at 30 or more restart
		// is turned off. E.g. a stored 29 and a crash an hour later gives 30, so the app is not
		// relaunched.
		if (System.currentTimeMillis() > (crashTime + ONE_DAY)) {
			// 超过一天，重新计数
			mSpDataUtil.saveIntValue("crashCount", 1);
		} else {
			if (crashCount >= 30) {
				isNeedRestart = false;
			}
			mSpDataUtil.saveIntValue("crashCount", crashCount);
		}
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context mContext) {
		this.mContext = mContext;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Keeps the old default so that a null throwable can still be passed on to it.
		Thread.setDefaultUncaughtExceptionHandler(this);

		mSpDataUtil = new SPDataUtil(mContext);
	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Runs before handling so that isNeedRestart is set for this crash.
		saveRestartTimeAndCounts();

		boolean dealwithResult = customDealwithException(ex);
		if(dealwithResult) {
			if (isNeedRestart) {
				AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
				Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				PendingIntent pi = PendingIntent.getActivity(mContext, 0, launchIntent,
						PendingIntent.FLAG_CANCEL_CURRENT);
				// This one-shot alarm relaunches the app's launch activity 2000 ms from now, after
				// the kill below has ended the current process.
				manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2000, pi);
			} 
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
		// Reached only when ex was null, since any other throwable ends the process above.
		if (!dealwithResult && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void upCrash(final Context context, final String content) {
		new Thread() {
			public void run() {
				super.run();
				doUp(context, content);
			};
		}.start();
	}
}
