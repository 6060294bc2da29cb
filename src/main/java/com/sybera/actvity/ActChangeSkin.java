/*
 * Activity that shows the account login layout under the app's base theme, set through the static
 * applyTheme helper that other activities can also call.
 */
package com.sybera.actvity;

import android.app.Activity;
import android.os.Bundle;

import com.sybera.R;

public class ActChangeSkin extends Activity {

	public static final int SKIN_DEFAULT = 0;
	public static final int SKIN_ALTERNATE = 1;

	public static void applyTheme(Activity activity) {
		activity.setTheme(R.style.AppBaseTheme);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setTheme must run before setContentView so the inflated views pick up the theme's
		// attributes.
		applyTheme(this);
		setContentView(R.layout.account_login_layout);

	}

}
