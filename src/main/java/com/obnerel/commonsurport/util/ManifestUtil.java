/*
 * Reads one application meta-data entry from the manifest through PackageManager and turns
 * whatever type it holds into text.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obnerel.commonsurport.MLog;

public class ManifestUtil {
	private static final String TAG = "ManifestUtil";

	/**
	 * The application's meta-data value for key, or null when it has none.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none. A number entry comes back as its
			// toString, so 5 gives "5".
			Object value = info.metaData == null ? null : info.metaData.get(key);
			return value == null ? null : value.toString();
		} catch (Exception e) {
			// Any lookup failure gives null, the same result as a missing key.
			MLog.e(TAG, "getMetaData " + key, e);
			return null;
		}
	}
}
