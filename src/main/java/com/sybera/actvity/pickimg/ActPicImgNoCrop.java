/*
 * Lets the user take a photo or start a scan from a dialog, and saves the returned picture
 * uncropped to the path ImageHelper reports. The dialog buttons go through startCamera and
 * startScan, which start activities for a result. onActivityResult takes the bitmap from the
 * result and writes it with FileUtil.saveBmpAsFile. getImageFile and loadBitmap later read back
 * the file at that same path. onCreate sets no layout.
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
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.obnerel.commonsurport.util.FileUtil;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.R;

import java.io.File;

/**
 * 拍照或扫描取图页面（不裁剪）；
 */
public class ActPicImgNoCrop extends Activity {
	private static final String TAG = ActPicImgNoCrop.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public static void startScan(ActPicImgNoCrop activity) {
		activity.openScanner();
	}

	private void openScanner() {
		Intent intent = new Intent("go.scan.photo.action");
		// onActivityResult does not check request codes, so the scan result and the camera result
		// go through the same saving path.
		startActivityForResult(intent, 0xfADA);
	}

	// 静态方法；
	public static void startCamera(ActPicImgNoCrop activity) {
		activity.openCamera();
	}

	/**
	 * @Title: openCamera
	 * @Description: 开启相机拍照；
	 */
	private void openCamera() {
		String state = Environment.getExternalStorageState();
		// The camera starts only when external storage is mounted; otherwise the user gets a toast
		// and nothing starts.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			// 开启相机；
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// ActPickImg checks the same request code before it processes a capture.
			startActivityForResult(intent, ImageHelper.REQUEST_CAPTURE);
		} else {
			UIUtil.showToast(this, "存储卡不可用");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera hands back its picture as the "data" extra, a scan as a Uri; either is saved
		// where getImageFile and loadBitmap read.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// getExtras can be null, so it is checked first; the cast expects the "data" extra to be a
		// Bitmap.
		Bitmap photo = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
		// The Uri is only used when no bitmap extra came back.
		if (photo == null && data.getData() != null) {
			photo = ImageHelper.getInstance(this).loadBitmap(data.getData(), this);
		}
		if (photo != null) {
			// When neither source yields a bitmap, nothing is written.
			FileUtil.saveBmpAsFile(photo, ImageHelper.getInstance(this).getImagePath(this));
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
				// dialog_enter_bt2 starts the camera and dialog_enter_bt1 starts the scan.
				startCamera(ActPicImgNoCrop.this);// 拍照
				dialog.dismiss();
			}
		});
		// 扫描
		Button button2 = (Button) view.findViewById(R.id.dialog_enter_bt1);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startScan(ActPicImgNoCrop.this);
				dialog.dismiss();
			}
		});
		// Window features must be requested before content is set, so this comes before
		// setContentView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(view);
		dialog.show();
	}

	public File getImageFile(Context mContext) {
		String imgPath = ImageHelper.getInstance(mContext).getImagePath(mContext);
		File file = new File(imgPath);
		// Returns null until a picture has been saved at the ImageHelper path.
		if (file.exists()) {
			return file;
		}
		return null;
	}

	public Bitmap loadBitmap(Context mContext) {
		String imgPath = ImageHelper.getInstance(mContext).getImagePath(mContext);
		Uri uri = Uri.fromFile(new File(imgPath));
		if (uri != null) {
			// mContext only resolves the path; decoding goes through this activity.
			return ImageHelper.getInstance(this).loadBitmap(uri, this);
		}
		return null;
	}

}
