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

    public void start2(Context context) {
        for (String permission : new PermissionChecker().getUnGrantedPermissions(context)) {
            MLog.w(TAG, "not granted: " + permission);
        }
    }
}
