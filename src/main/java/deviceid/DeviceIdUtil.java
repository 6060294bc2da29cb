/*
 * Produces a lasting identifier string that is kept in SharedPreferences and mirrored to a file on
 * external storage named after the phone's IMEI. getOrCreateUniqueId tries preferences first, then
 * the file, and generates a random UUID only when neither gives a usable value. saveDeviceId
 * writes preferences on the caller's thread and the file on a new background thread.
 */
package deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/*
 * 获取设备唯一ID，保存在SharedPreferences和SD卡文件中，
 * 注意，此ID并非用于身份识别，甚至可能重复
 */
public class DeviceIdUtil {
	private static final String LOG_TAG = "Caiyun AOEHelperUtil";
	public static final String PREFS_NAME = "halo_device_config";
	public static final String KEY_UNIQUE_ID = "halo_device_unique_id";
	/**
	 * A value read from the file that is longer than this is discarded; a UUID string is 36
	 * characters.
	 */
	public static final int MAX_ID_LENGTH = 40;
	/**
	 * Computed once when the class loads, from the external storage root at that moment.
	 */
	public static final String DATA_DIR
		= Environment.getExternalStorageDirectory().toString() + "/data/";

	/**
	 * The mode argument is ignored. Above API 10 MODE_MULTI_PROCESS is passed, otherwise MODE_PRIVATE.
	 */
	public static SharedPreferences getSharedPrefs(Context context, String name, int mode) {
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) // honeycomb
			return context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
		else
			return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String getDeviceId2(Context ctx) {
		return getOrCreateUniqueId(ctx);
	}

	public static File getDeviceFile(Context context) {
		// When getImei returns null, string concatenation makes the file name the literal "null".
		// Every such device then uses the same path.
		return new File(DATA_DIR + "com.chinamobile.contacts.im/" + getImei(context));
	}

	/**
	 * Reads the whole file in 128-byte chunks, decoding each chunk with the platform default
	 * charset. It returns an empty string on any error, including a missing file.
	 */
	public static String readDeviceFile(Context context) {
		String str = "";
		FileInputStream inputStream = null;
		try {
			File file = getDeviceFile(context);
			inputStream = new FileInputStream(file);
			byte[] buffer = new byte[128];
			StringBuffer buf = new StringBuffer();
			int numReadedBytes = 0;
			while ((numReadedBytes = inputStream.read(buffer)) != -1) {
				buf.append(new String(buffer, 0, numReadedBytes));
			}
			str = buf.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return str;
	}

	/**
	 * Returns null when reading the device id throws SecurityException, for example when
	 * READ_PHONE_STATE is not granted.
	 */
	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return tm.getDeviceId();
		} catch (SecurityException e) {
			Log.w(LOG_TAG, "getImei", e);
			return null;
		}
	}

	/**
	 * There are three paths. A stored preference value is returned and rewritten to the file. With
	 * no stored value and storage mounted, the file's content is used unless the file is missing,
	 * empty, longer than 40 characters or unreadable, in which case a new UUID is made. With no
	 * storage mounted, a new UUID is made directly.
	 */
	public static String getOrCreateUniqueId(Context ctx) {
		SharedPreferences settings = getSharedPrefs(ctx, PREFS_NAME, Context.MODE_PRIVATE);
		String result = settings.getString(KEY_UNIQUE_ID, "");
		boolean UUID_TO_SP = true;
		boolean UUID_TO_SD = false;
		File file = getDeviceFile(ctx);
		if (result == null || result.equals("")) {
			boolean isExistsSdcard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if (isExistsSdcard) {
				try {
					// A missing file is created empty here. Setting UUID_TO_SD makes the
					// background write fill it with the new UUID.
					if (!file.exists()) {
						// 如果不存在此文件 肯定是没有UUID的 生成UUID
						// 文件的路径有一个是不存在的 也会导致创建文件失败
						file.getParentFile().mkdirs();
						file.createNewFile();
						UUID_TO_SD = true;
					} else {
						// 如果存在此文件 读取里面的UUID
						result = readDeviceFile(ctx);
						if (result == null || result.equals("") || result.length() > MAX_ID_LENGTH) {
							UUID_TO_SD = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					UUID_TO_SD = true;
				}
				if (UUID_TO_SD) {
					UUID uuid = UUID.randomUUID();
					result = uuid.toString();
					Log.d(LOG_TAG, "getAoiJsonObj(), UUID=" + result);
				}
			} else {
				// 没有SD卡时直接随机生成UUID
				UUID uuid = UUID.randomUUID();
				result = uuid.toString();
				Log.d(LOG_TAG, "not mount and no share getAoiJsonObj(), UUID=" + result);
			}
			// UUID_TO_SP is true on this path, so an id recovered from the file is copied into
			// preferences. The file is written only when a new UUID was generated.
			saveDeviceId(UUID_TO_SP, UUID_TO_SD, result, file, ctx);
		} else {
			// 已保存在SharedPreferences中，只写入SD卡文件
			saveDeviceId(false, true, result, file, ctx);
		}
		return result;
	}

	/**
	 * commit() blocks until preferences are written. The file write runs on its own thread, so the
	 * caller returns before the write finishes, and write errors are dropped.
	 */
	private static void saveDeviceId(boolean device_id_to_sp, boolean device_id_to_sd, final String device_id,
									 final File device_id_file, Context ctx) {
		Log.d(LOG_TAG, "saveDevice_id = save2shared" + device_id_to_sp);
		if (device_id_to_sp) {
			Log.d(LOG_TAG, "saveDevice_id = device_id" + device_id);
			SharedPreferences settings = getSharedPrefs(ctx, PREFS_NAME, Context.MODE_PRIVATE);
			settings.edit().putString(KEY_UNIQUE_ID, device_id).commit();
		}
		if (device_id_to_sd) {
			new Thread() {
				@Override
				public void run() {
					FileOutputStream os = null;
					try {
						if (!device_id_file.exists()) {
							device_id_file.getParentFile().mkdirs();
							device_id_file.createNewFile();
						}
						os = new FileOutputStream(device_id_file);
						os.write(device_id.getBytes());
					} catch (Exception e) {
						// 写入失败时忽略
					} finally {
						if (os != null) {
							try {
								os.close();
							} catch (IOException e) {
								// 关闭失败时忽略
							}
						}
					}
				};
			}.start();
		}
	}

}
