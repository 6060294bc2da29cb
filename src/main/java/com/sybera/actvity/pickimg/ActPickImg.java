/*
 * Lets the user take a photo or pick one from the gallery, handing the actual work to ImageHelper.
 * Each dialog button resets ImageHelper's cache and then starts a capture or a gallery pick.
 * onActivityResult passes only capture results to processCapture. getImageFile and loadBitmap read
 * the image from the path ImageHelper reports.
 */
package com.sybera.actvity.pickimg;

import support.ui.module.image.ImageHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.R;

import java.io.File;

/**
 * 拍照或相册选取图片页面；
 */
public class ActPickImg extends Activity {
	private static final String TAG = ActPickImg.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setPicName(String pic_name) {
		// picName is static on ImageHelper, so the name is seen by every ImageHelper user, not
		// just this activity.
		ImageHelper.picName = pic_name;
	}

	public File getImageFile(Context mContext) {
		String imgPath = ImageHelper.getInstance(mContext).getImagePath(mContext);
		File file = new File(imgPath);
		// Returns null when no file exists at the ImageHelper path yet.
		if (file.exists()) {
			return file;
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only ImageHelper.REQUEST_CAPTURE triggers processCapture. Other request codes go only to
		// super.
		if (requestCode == ImageHelper.REQUEST_CAPTURE) {
			ImageHelper.getInstance(this).processCapture(this);
		}
	}

	/** 显示选择照片Dialog； */
	public void showPickDialog() {
		final Dialog dialog = new Dialog(this, R.style.camcal_dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_enter, null);
		// 拍照
		Button button1 = (Button) view.findViewById(R.id.dialog_enter_bt2);
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 判断存储卡是否可以用，可以进行存储
				String status = Environment.getExternalStorageState();
				// Only the camera path checks storage; the gallery button starts without this
				// check.
				if (status.equals(Environment.MEDIA_MOUNTED)) {
					// Both buttons call resetImageCache before starting their action, in the same
					// order.
					ImageHelper.getInstance(ActPickImg.this).resetImageCache(ActPickImg.this);
					ImageHelper.getInstance(ActPickImg.this).captureImage(ActPickImg.this);
				} else {
					UIUtil.showToast(ActPickImg.this, "没有SD卡");
				}
				// The dialog closes in both branches, including when there is no SD card.
				dialog.dismiss();
			}
		});
		Button button2 = (Button) view.findViewById(R.id.dialog_enter_bt1);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageHelper.getInstance(ActPickImg.this).resetImageCache(ActPickImg.this);
				ImageHelper.getInstance(ActPickImg.this).pickFromGallery(ActPickImg.this); // 相册选择；
				dialog.dismiss();
			}
		});
		// requestFeature must run before setContentView, or the window rejects it.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(view);
		dialog.show();
	}

	public Bitmap loadBitmap(Context mContext) {
		String imgPath = ImageHelper.getInstance(mContext).getImagePath(mContext);
		Uri uri = Uri.fromFile(new File(imgPath));
		if (uri != null) {
			// The path comes from mContext, but decoding uses this activity.
			return ImageHelper.getInstance(this).loadBitmap(uri, this);
		}
		return null;
	}

}
