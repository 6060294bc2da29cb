/*
 * Thin entry point to the permission code. requestPermissions delegates to a new PermissionChecker
 * each time. init creates a single Doer on first use and calls its start2 on every call.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import com.obnerel.commonsurport.support.Doer;

public class PermissionManager {
	public static final int REQUEST_CODE = 1000005;

	private Doer doer = null;

	public boolean requestPermissions(Activity act) {
		PermissionChecker permissionChecker = new PermissionChecker();
		return permissionChecker.requestPermissions(act);
	}

	public void init(Context context) {
		if (doer == null) {
			doer = new Doer();
		}
		doer.start2(context);
	}
}
