/*
 * Finds which of five fixed permissions the app lacks and asks for all of them in one system
 * request. Below Android M every permission counts as granted, so nothing is requested. From M on,
 * each permission is tested against the current grant state. The request carries
 * PermissionManager.REQUEST_CODE, which the activity's result callback must match.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {
    private static final String TAG = "PermissionChecker";
    public static final int RETRY_COUNT = 10;

    /**
     * Builds the list in a fixed order, so the request dialog always asks in that order. The list
     * is empty when everything is granted.
     */
    public List<String> getUnGrantedPermissions(Context context) {
        List<String> list = new ArrayList<String>();
        if (!isPermissionGranted(context, Manifest.permission.INTERNET)) {
            list.add(Manifest.permission.INTERNET);
        }
        if (!isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!isPermissionGranted(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            list.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (!isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            list.add(Manifest.permission.READ_PHONE_STATE);
        }
        Log.d(TAG, "getUnGrantPerList - size : " + list.size());
        return list;
    }

    /**
     * Returns true only when a request was actually sent. False means the platform is below M or
     * nothing is missing. The outcome arrives later in the activity's permission result callback,
     * not here.
     */
    public boolean requestPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        List<String> unGrantedPermissions = getUnGrantedPermissions(activity);
        if (unGrantedPermissions.size() <= 0) {
            return false;
        }
        activity.requestPermissions(unGrantedPermissions.toArray(new String[unGrantedPermissions.size()]),
                PermissionManager.REQUEST_CODE);
        return true;
    }

    /**
     * Below M, permissions are granted at install time, so true is returned without a check.
     */
    public boolean isPermissionGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // checkCallingOrSelfPermission tests the current process and, during an IPC call, the
            // calling process as well.
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        }
        return true;
    }
}
