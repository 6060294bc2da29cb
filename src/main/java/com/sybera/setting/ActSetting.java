/*
 * Abstract settings screen that binds its views and shows the app version and cache size. It saves
 * the night-mode, data-saving and font-size choices through SPDataUtil. Row clicks go to abstract
 * hooks that subclasses implement. onCreate creates spDataUtil and handler first, then runs
 * initPage, setCheckListeners and refreshFontSizeText. The cache size is measured on a worker
 * thread and posted back through handler. Static getters expose spDataUtil, handler and two text
 * views, and the back key opens a finish dialog instead of closing the screen.
 */
package com.sybera.setting;

import app.util.ResourceUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnerel.commonsurport.util.MyFilesManager;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.StringUtil;
import com.obnerel.commonsurport.util.SystemUitl;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.R;
import com.sybera.UiConstans;

public abstract class ActSetting extends Activity implements View.OnClickListener {
	private static final String TAG = "ActSetting";
	/**
	 * MODE_DAY and MODE_NIGHT are the values passed to setNightMode when the night checkbox
	 * changes.
	 */
	public static final int MODE_DAY = 1; // 日间、白天模式
	public static final int MODE_NIGHT = 2; // 夜间模式
	private LinearLayout shareLayout;
	private LinearLayout aboutMeLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout updateLayout;
	public LinearLayout recommendLayout;
	private LinearLayout clearLayout;
	private LinearLayout notifyLayout;
	private TextView versionText;
	public CheckBox notifyCheck;
	private CheckBox saveFluxCheck;
	private SPDataUtil spDataUtil;
	private Handler handler;

	private ImageView barcodeImage;
	private TextView downloadUrlText;
	/**
	 * clearCacheSizeText shows the formatted cache size, while cacheSizeText shows the font-size
	 * label (小号/正常/大号).
	 */
	private TextView clearCacheSizeText;
	private TextView cacheSizeText;
	private TextView appWebText;
	private TextView productByText;

	private void bindViews() {
		notifyCheck = (CheckBox) findViewById(R.id.checkbox_notify);
		cacheSizeText = (TextView) findViewById(R.id.cache_size);
		shareLayout = (LinearLayout) findViewById(R.id.layout_share);
		aboutMeLayout = (LinearLayout) findViewById(R.id.layout_aboutMe);
		feedbackLayout = (LinearLayout) findViewById(R.id.layout_feedback);
		updateLayout = (LinearLayout) findViewById(R.id.layout_update);
		recommendLayout = (LinearLayout) findViewById(R.id.layout_app_recommendation);
		notifyLayout = (LinearLayout) findViewById(R.id.layout_notify);
		clearLayout = (LinearLayout) findViewById(R.id.layout_clear);
		clearCacheSizeText = (TextView) findViewById(R.id.clear_cache_size);
		downloadUrlText = (TextView) findViewById(R.id.download_url_tV);
		barcodeImage = (ImageView) findViewById(R.id.barcode_img);
		saveFluxCheck = (CheckBox) findViewById(R.id.checkbox_save_flux);
		versionText = (TextView) findViewById(R.id.found_update);
		appWebText = (TextView) findViewById(R.id.app_web_TV);
		productByText = (TextView) findViewById(R.id.product_by_TV);
	}

	private void showFontSizeDialog() {
		// Font sizes are 4, 6 or 8 units of density/40 with integer division; for example, a
		// density of 240 gives a unit of 6 and sizes of 24, 36 or 48, and any density below 40
		// gives 0.
		final int sizeUnit = PhoneParams.getPhoneDensity(getApplicationContext()) / 40;

		// Defaults to item 1 (正常) when nothing has been saved, the same default
		// refreshFontSizeText uses.
		int checkedItem = spDataUtil.getIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 1);
		new AlertDialog.Builder(this).setTitle("字体大小选择").setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(new String[] { "小号", "正常", "大号" }, checkedItem, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Each choice saves both the computed size and the selected index, so the
						// dialog and refreshFontSizeText can restore the selection.
						switch (which) {
						case 0:
							spDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE, sizeUnit * 4);
							spDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 0);
							cacheSizeText.setText("小号");
							break;
						case 1:
							cacheSizeText.setText("正常");
							spDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE, sizeUnit * 6);
							spDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 1);
							break;
						case 2:
							spDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE, sizeUnit * 8);
							spDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 2);
							cacheSizeText.setText("大号");
							break;
						default:
							break;
						}

						dialog.dismiss();
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Static accessors let code outside this class reach these private members of a given
	 * instance.
	 */
	public static SPDataUtil getSpDataUtil(ActSetting instance) {
		return instance.spDataUtil;
	}

	public static Handler getHandler(ActSetting instance) {
		return instance.handler;
	}

	public static TextView getClearCacheSizeText(ActSetting instance) {
		return instance.clearCacheSizeText;
	}

	public static TextView getCacheSizeText(ActSetting instance) {
		return instance.cacheSizeText;
	}

	private void updateCacheSize() {
		new Thread() {

			@Override
			public void run() {
				super.run();
				// Measuring the SD cache happens off the UI thread; only the formatted string is
				// posted back for display.
				final String cacheSize = StringUtil.formatAppSize(MyFilesManager.getSDCacheSize(getApplicationContext()));
				handler.post(new Runnable() {

					@Override
					public void run() {
						clearCacheSizeText.setText(cacheSize);
					}
				});
			}
		}.start();
	}

	private void initPage() {
		bindViews();
		((Button) findViewById(R.id.recommend_backBtn)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.recommend_title_TV)).setText("设置");
		versionText.setText("版本:" + PhoneParams.getAppSelfVersionName(getApplicationContext()));
		updateCacheSize();
		// The checked states are restored before setCheckListeners attaches listeners, so
		// restoring does not trigger toasts, setNightMode or saves.
		notifyCheck.setChecked(spDataUtil.getBooleanValue(UiConstans.PREFERENCE_NIGHT));
		saveFluxCheck.setChecked(spDataUtil.getBooleanValue(UiConstans.PREFERENCE_SAVE_liuliang));
		// setFlags replaces all paint flags with just underline and anti-aliasing.
		appWebText.getPaint().setFlags((Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
		appWebText.setText("CopyRight@");
		appWebText.setOnClickListener(this);
		productByText.getPaint().setFlags((Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
		productByText.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		aboutMeLayout.setOnClickListener(this);
		cacheSizeText.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
		notifyLayout.setOnClickListener(this);
	}

	private void setCheckListeners() {
		notifyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					UIUtil.showToast(ActSetting.this, "已选中夜间模式！");
					setNightMode(MODE_NIGHT);
				} else {
					UIUtil.showToast(ActSetting.this, "已取消夜间模式！");
					setNightMode(MODE_DAY);
				}
				// The choice is saved after setNightMode has run for the new mode.
				spDataUtil.saveBooleanValue(UiConstans.PREFERENCE_NIGHT, isChecked);
			}
		});

		saveFluxCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					UIUtil.showToast(ActSetting.this, "已选中省流量模式！");
				} else {
					UIUtil.showToast(ActSetting.this, "已取消省流量模式！");
				}

				spDataUtil.saveBooleanValue(UiConstans.PREFERENCE_SAVE_liuliang, isChecked);
			}
		});
	}

	/** 设置夜间模式 */
	public abstract void setNightMode(int mode);

	private void refreshFontSizeText() {
		int checkedItem = spDataUtil.getIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 1);
		// Any stored index other than 0 or 2 shows 正常.
		if (checkedItem == 0) {
			cacheSizeText.setText("小号");
		} else if (checkedItem == 2) {
			cacheSizeText.setText("大号");
		} else {
			cacheSizeText.setText("正常");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_uisupport);
		spDataUtil = new SPDataUtil(getApplicationContext());
		handler = new Handler();
		initPage();
		setCheckListeners();
		refreshFontSizeText();
		initExtras();
	}

	private void initExtras() {

	}

	private void openShareLink() {
		SystemUitl.gotoBrowser(this, UiConstans.GO_BROWSER_URL);
	}

	public abstract void openAboutMe();

	public abstract void openWebsite();

	public abstract void openNotify();

	/** 反馈意见 */
	public abstract void openFeedback();

	/** 检查更新 */
	public abstract void checkUpdate();

	/** 清除缓存 */
	public abstract void clearCache(final TextView sizeText);

	/** 分享 */
	public abstract void share();

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.app_web_TV) {
			openWebsite();
		} else if (id == R.id.cache_size) { // 字体大小
			showFontSizeDialog();
		} else if (id == R.id.product_by_TV) {
		} else if (id == R.id.layout_notify) { // 用户提醒
			openNotify();
		} else if (id == R.id.layout_aboutMe) { // 关于我们
			openAboutMe();
		} else if (id == R.id.layout_feedback) { // 反馈意见
			openFeedback();
		} else if (id == R.id.layout_update) { // 检查更新
			checkUpdate();
		} else if (id == R.id.layout_share) { // 分享
			share();
		} else if (id == R.id.layout_app_recommendation) { // 应用推荐
			// The recommendation row opens GO_BROWSER_URL, while the share row calls the abstract
			// share().
			openShareLink();
		} else if (id == R.id.layout_clear) { // 清除缓存
			// The cache-size view is passed in so the subclass can update the shown size after
			// clearing.
			clearCache(clearCacheSizeText);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the activity stays open until the finish
			// dialog acts; the icon is looked up by its resource name.
			UIUtil.showFinishDialog(this, ResourceUtil.getDrawableId(this, "ic_launcher"));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
