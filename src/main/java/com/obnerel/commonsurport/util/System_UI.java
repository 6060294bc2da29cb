/*
 * Shows or hides the status bar by clearing or setting FLAG_FULLSCREEN on the given Activity's
 * window only.
 */
package com.obnerel.commonsurport.util;

import android.app.Activity;
import android.view.WindowManager;

public class System_UI {

	public static void showStatuBar(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static void hideStatuBar(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
