/*
 * Derives one device UUID per process and caches it in the static uuid field, using double-checked
 * locking on the class. The first constructor call reads preferences. If nothing is stored, it
 * builds a name-based UUID from ANDROID_ID, otherwise from the IMEI, otherwise a random one, and
 * stores the result for later launches. getUuid returns the cached value.
 */
package deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.PhoneParams;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUuid {
	public static final String PREF_FILE = "device_id.xml";
	public static final String KEY_DEVICE_ID = "device_id";
	public static UUID uuid;
	
	public DeviceUuid(Context context) {
		if (uuid == null) {
			synchronized (DeviceUuid.class) {
				if (uuid == null) {
					final SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
					final String id = prefs.getString(KEY_DEVICE_ID, null);
					if (!NullUtil.isNull(id)) {
						uuid = UUID.fromString(id);
					} else {
						final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
						try {
							// 优先用ANDROID_ID生成UUID，跳过固定值9774d56d682e549c
							if (!"9774d56d682e549c".equals(androidId)) {
								// nameUUIDFromBytes maps equal input to the same UUID, so the same
								// ANDROID_ID always gives the same value.
								uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
							} else {
								// 否则用IMEI生成UUID
								final String deviceId = PhoneParams.getIMEI(context);
								if (deviceId != null) {
									uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
								} else {
									// IMEI为空时使用随机UUID
									uuid = UUID.randomUUID();
								}
							}
						} catch (UnsupportedEncodingException e) {
							// Every Java platform must support UTF-8, so this branch is not
							// expected to run.
							throw new RuntimeException(e);
						} catch (Exception e) {
							MLog.e("", "", e);
							uuid = UUID.randomUUID();
						}
						// 把生成的随机数保存在sharedpreference里以便下次启动APP可以取得
						prefs.edit().putString(KEY_DEVICE_ID, uuid.toString()).commit();
					}
				}
			}
		}
	}

	public UUID getUuid() {
		return uuid;
	}

}
