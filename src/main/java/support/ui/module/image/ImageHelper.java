package support.ui.module.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.FileUtil;
import com.obnerel.commonsurport.util.GraphicsUtil;
import com.obnerel.commonsurport.util.MyFilesManager;

import java.io.File;
import java.io.InputStream;

/**
 * The one picked image: the camera and the gallery write it to getImagePath, where the pick
 * screens read it back.
 */
public class ImageHelper {
	private static final String TAG = "ImageHelper";
	/** The request code the pick screens answer with processCapture. */
	public static final int REQUEST_CAPTURE = 11565;
	/** The image file's name. */
	public static String picName = "pick_image.jpg";

	private static ImageHelper instance;

	public static synchronized ImageHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ImageHelper();
		}
		return instance;
	}

	public String getImagePath(Context context) {
		return MyFilesManager.getTwoLelDir("image", context) + picName;
	}

	/** The image behind uri, or null when it can't be read. */
	public Bitmap loadBitmap(Uri uri, Context context) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			MLog.w(TAG, "loadBitmap " + uri, e);
			return null;
		}
	}

	/** Scales a large picture that has landed in the image file down to screen size. */
	public void processCapture(Activity activity) {
		String path = getImagePath(activity);
		Bitmap bitmap = GraphicsUtil.compressImageFromFile(path);
		if (bitmap != null) {
			FileUtil.saveBmpAsFile(bitmap, path);
		}
	}

	/** Removes the last picture, so a cancelled pick leaves none. */
	public void resetImageCache(Activity activity) {
		new File(getImagePath(activity)).delete();
	}

	public void captureImage(Activity activity) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getImagePath(activity))));
		activity.startActivityForResult(intent, REQUEST_CAPTURE);
	}

	/** Asks the gallery for a picture, cropped into the image file. */
	public void pickFromGallery(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getImagePath(activity))));
		activity.startActivityForResult(intent, REQUEST_CAPTURE);
	}
}
