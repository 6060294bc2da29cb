package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects which of a fixed set of five permissions are still missing and asks for them at
 * runtime.
 */
public class PermissionChecker {
    private static final String TAG = "a";
    public static final int RETRY_COUNT = 10;

    /**
     * The order of the checks sets the order of the request array. An empty list means all five
     * are granted.
     */
    public List<String> getUnGrantedPermissions(Context activity) {
        List<String> list = new ArrayList();
        if (!isPermissionGranted(activity, "android.permission.INTERNET")) {
            list.add("android.permission.INTERNET");
        }
        if (!isPermissionGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            list.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!isPermissionGranted(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            list.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (!isPermissionGranted(activity, "android.permission.ACCESS_NETWORK_STATE")) {
            list.add("android.permission.ACCESS_NETWORK_STATE");
        }
        if (!isPermissionGranted(activity, "android.permission.READ_PHONE_STATE")) {
            list.add("android.permission.READ_PHONE_STATE");
        }
        Log.d(TAG, "getUnGrantPerList - size : " + list.size());
        return list;
    }

    /**
     * Returns true only when a request dialog was launched. Below API 23, or with nothing missing,
     * it returns false. Match the result against PermissionManager.REQUEST_CODE.
     */
    public boolean requestPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        List unGrantedPermissions = getUnGrantedPermissions(activity);
        if (unGrantedPermissions.size() <= 0) {
            return false;
        }
        activity.requestPermissions((String[]) unGrantedPermissions.toArray(new String[unGrantedPermissions.size()]), 1000005);
        return true;
    }

    /**
     * Below API 23 permissions are granted at install, so this always returns true there.
     */
    public boolean isPermissionGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        }
        return true;
    }
}
