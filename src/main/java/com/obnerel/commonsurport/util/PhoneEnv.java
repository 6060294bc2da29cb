package com.obnerel.commonsurport.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads the SIM state from TelephonyManager to answer two questions: whether the SIM is ready for
 * use, and whether a card is present at all. Both methods query the state on each call and keep
 * nothing between calls.
 */
public class PhoneEnv {

	private static final String TAG = "PhoneEnv";

	/**
	 * SIM卡是否处于就绪状态.
	 * 
	 * @param context
	 * @return
	 */
	public static boolean bSimCardReady(Context context) {
		boolean bReady = false;
		TelephonyManager teleManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Only SIM_STATE_READY gives true; the absent, unknown, locked and all other states give
		// false.
		switch (teleManager.getSimState()) {
			case TelephonyManager.SIM_STATE_ABSENT:
				bReady = false;
				break;
			case TelephonyManager.SIM_STATE_UNKNOWN:
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			case TelephonyManager.SIM_STATE_PUK_REQUIRED:
				teleManager.getSubscriberId();
				bReady = false;
				break;
			case TelephonyManager.SIM_STATE_READY:
				bReady = true;
				break;
			default:
				bReady = false;
				break;
		}
		return bReady;
	}

	/**
	 * 是否插有SIM卡.
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasSimCard(Context context) {
		boolean bSIMCardExist = false;

		TelephonyManager mTelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		switch (mTelephonyMgr.getSimState()) {
		case TelephonyManager.SIM_STATE_ABSENT:
			bSIMCardExist = false;
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			// In the unknown or locked states a card counts as present only if a subscriber id can
			// be read; states not listed keep the initial false.
			String imsi = mTelephonyMgr.getSubscriberId();
			bSIMCardExist = (imsi != null) ? true : false; // 此时应该还能拿到imsi
			break;
		case TelephonyManager.SIM_STATE_READY:
			bSIMCardExist = true;
			break;
		}
		return bSIMCardExist;
	}
}
