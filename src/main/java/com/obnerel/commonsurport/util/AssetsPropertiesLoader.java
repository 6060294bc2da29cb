package com.obnerel.commonsurport.util;

import android.content.Context;

import com.obnerel.commonsurport.MLog;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads values from a properties file in the app's assets.
 */
public class AssetsPropertiesLoader {
	private static final String TAG = "AssetsPropertiesLoader";

	private final Context context;
	private Properties properties;

	public AssetsPropertiesLoader(Context context) {
		this.context = context;
	}

	/**
	 * Loads the named assets file; a missing or unreadable file leaves no values.
	 */
	public void setPropertyFile(String fileName) {
		properties = new Properties();
		try {
			InputStream in = context.getAssets().open(fileName);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			MLog.e(TAG, "setPropertyFile " + fileName, e);
		}
	}

	/**
	 * The value of key, or null when the key or the file is missing.
	 */
	public String getProperty(String key) {
		return properties == null ? null : properties.getProperty(key);
	}
}
