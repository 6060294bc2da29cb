package com.obnerel.commonsurport.support;

import android.content.Context;

import com.obnerel.commonsurport.MLog;

import permission.PermissionChecker;

/**
 * Started by PermissionManager.init. With only a Context nothing can be asked for, so it reports
 * which of the needed permissions are still missing; asking is left to
 * PermissionManager.requestPermissions with an Activity.
 */
public class Doer {
    private static final String TAG = "Doer";
    private static final String[] NEEDED = { "android.permission.INTERNET",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.READ_PHONE_STATE" };

    public void start2(Context context) {
        PermissionChecker checker = new PermissionChecker();
        for (String permission : NEEDED) {
            if (!checker.isPermissionGranted(context, permission)) {
                MLog.w(TAG, "not granted: " + permission);
            }
        }
    }
}
