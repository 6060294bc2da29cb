/*
 * Reads and writes typed values in the context's default SharedPreferences. Every save commits
 * synchronously before returning, and getters without a default fall back to null, false or 0 when
 * a key is absent.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the app's default preferences file.
 */
public class SPDataUtil {

	private final SharedPreferences sp;

	public SPDataUtil(Context context) {
		sp = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public String getStringValue(String key) {
		return getStringValue(key, null);
	}

	public String getStringValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public int getIntValue(String key, int defValue) {
		// A key stored with another type makes getInt throw ClassCastException.
		return sp.getInt(key, defValue);
	}

	public void saveIntValue(String key, int value) {
		// commit writes to disk on the calling thread before returning; its success result is not
		// passed on.
		sp.edit().putInt(key, value).commit();
	}

	public boolean getBooleanValue(String key) {
		return sp.getBoolean(key, false);
	}

	public void saveBooleanValue(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public long getLongValue(String key) {
		return sp.getLong(key, 0);
	}

	public void saveLongValue(String key, long value) {
		sp.edit().putLong(key, value).commit();
	}
}
