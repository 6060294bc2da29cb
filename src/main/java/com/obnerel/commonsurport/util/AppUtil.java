/*
 * Launches the system package installer for an APK file through an ACTION_VIEW intent with a file
 * URI. It logs and returns, rather than throwing, when the path is not a file or the start fails.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obnerel.commonsurport.MLog;

import java.io.File;

public class AppUtil {
	private static final String TAG = "AppUtil";

	/**
	 * Starts the package installer on apkPath; a path that is not a file does nothing.
	 */
	public static void installApp(Context context, String apkPath) {
		File apk = apkPath == null ? null : new File(apkPath);
		if (apk == null || !apk.isFile()) {
			MLog.e(TAG, "installApp: not a file: " + apkPath);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// NEW_TASK lets a non-Activity context, such as the application context, start the
		// installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// A start failure, such as no activity handling the intent, is logged rather than
			// thrown.
			context.startActivity(intent);
		} catch (Exception e) {
			MLog.e(TAG, "installApp", e);
		}
	}
}
