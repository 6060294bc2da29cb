/*
 * Static readers of device and app values. Screen size comes from the window's display, density
 * from resources, version name and code from the app's PackageInfo, and identifiers from Settings,
 * WifiManager and TelephonyManager. The package, Wi-Fi and telephony readers log any exception and
 * return a fallback of empty text, 0 or null instead of throwing.
 */
package com.obnerel.commonsurport.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.obnerel.commonsurport.MLog;

/**
 * Screen, app and device values.
 */
public class PhoneParams {
	private static final String TAG = "PhoneParams";

	public static int getScreenWidth(Activity activity) {
		return getMetrics(activity).widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		return getMetrics(activity).heightPixels;
	}

	/**
	 * Fills a fresh DisplayMetrics from the Activity's default display, so width and height follow
	 * the current orientation.
	 */
	private static DisplayMetrics getMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public static int getPhoneDensity(Context context) {
		// densityDpi is in dots per inch, for example 480 on an xxhdpi screen, not the scale
		// factor.
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static String getAppSelfVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		// The package looked up is the app itself, so info is null only when the lookup throws.
		return info == null ? "" : info.versionName;
	}

	public static int getAppSelfVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			MLog.e(TAG, "getPackageInfo", e);
			return null;
		}
	}

	public static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getMacAddress(Context context) {
		try {
			// A missing service or missing connection info lands in the catch and gives null.
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			MLog.e(TAG, "getMacAddress", e);
			return null;
		}
	}

	/**
	 * Null when the device id can't be read, for example without READ_PHONE_STATE.
	 */
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (Exception e) {
			MLog.e(TAG, "getIMEI", e);
			return null;
		}
	}
}
