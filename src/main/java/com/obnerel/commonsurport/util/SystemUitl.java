/*
 * Static helpers that turn app requests into Android system actions. Many build an Intent and hand
 * it to startActivity or sendBroadcast; others call a system service (vibrator, power, keyguard,
 * notifications) or change window attributes and Settings.System. No instance state is kept, and
 * the constants only fix the notification id, the vibration length and the log tag. callPhone,
 * gotoBrowser, oneShare and share catch and log every exception, so a missing app or permission
 * never reaches their caller. The two video launchers let failures reach the caller.
 */
package com.obnerel.commonsurport.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import com.obnerel.commonsurport.MLog;

import java.util.ArrayList;
import java.util.List;

public class SystemUitl{
	private static final String TAG = "SystemUitl";
	/**
	 * Fixed id shared by every showNotification call, so each new notification replaces the one
	 * still shown.
	 */
	private static final int NOTIFICATION_ID = 1;
	private static final long VIBRATE_MILLIS = 200;
	
	/**
	 * Broadcasts the legacy launcher install-shortcut request. The shortcut starts activity
	 * className from this package with the extra webview_url set to webUrl, so that activity must
	 * read that key. sendBroadcast reports nothing back, so a launcher that ignores the request
	 * adds no icon and raises no error.
	 */
	public static void createShortcut(Context context,String shortCutName,int resIcon,String className,String webUrl){
		Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");  
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortCutName); 
		// 不允许重复创建
		shortcutintent.putExtra("duplicate", false);
		// 快捷方式启动的组件
		ComponentName comp = new ComponentName(context.getPackageName(), className); 
		Intent launchIntent = new Intent();
		launchIntent.setComponent(comp);
		launchIntent.putExtra("webview_url", webUrl);
		MLog.d(TAG, "webview_url="+webUrl);
		// The launch intent travels inside the broadcast as the shortcut's target, and the
		// launcher fires it when the icon is tapped.
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,launchIntent);
		// 快捷图片
		Parcelable icon = Intent.ShortcutIconResource.fromContext(context,resIcon);
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

		context.sendBroadcast(shortcutintent);
	}

	/**
	 * 创建桌面快捷方式
	 * 
	 * @param context
	 */
	public static <T> void createShortcut(Context context,String shortCutName,int resIcon,Class<T> actClass){
	Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");  
	//名字
	shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortCutName); 
	// 不允许重复创建
	shortcutintent.putExtra("duplicate", false); 
	
	// Explicit intent for actClass in this app; unlike the className overload it carries no
	// extras.
	Intent launchIntent = new Intent(context,actClass);
	shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,launchIntent);
	
	// 快捷图片
	Parcelable icon = Intent.ShortcutIconResource.fromContext(context,resIcon);
	shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

	context.sendBroadcast(shortcutintent);
	}

	/**
	 * ACTION_CALL dials at once, with no dialer confirmation, and needs the CALL_PHONE permission.
	 * A SecurityException or a missing dialer is caught and logged, so the call then does nothing.
	 */
	public static void callPhone(Context context, String phoneNum) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
		// NEW_TASK lets a non-Activity context, such as the application, start the activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try{
			context.startActivity(intent);
		}catch(Exception e){
			MLog.e(TAG, "",e );
		}
	}

	/**
	 * Returns every activity that declares it accepts ACTION_SEND with text/plain; an entry can be
	 * passed to oneShare to target that app. An empty list means no app can share text.
	 */
	public static List<ResolveInfo> getShareApps(Context ctx){
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		//获取所有可用来分享文本的应用
		Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
		shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
		shareIntent.setType("text/plain");
		mApps = ctx.getPackageManager().queryIntentActivities(shareIntent, 0);
		return mApps;
	}

	public static void gotoBrowser(Context ctx, String url){
		if(NullUtil.isNull(url)){
			return;
		}
		Uri uri = Uri.parse(url);  
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try{
			ctx.startActivity(intent);
		}catch(Exception e){
			MLog.e(TAG, "",e );
		}
	}

	public static void vibrator(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates once for VIBRATE_MILLIS, 200 ms, which needs the VIBRATE permission.
		vibrator.vibrate(VIBRATE_MILLIS);
	}

	/**
	 * 点亮屏幕
	 * 
	 * @param context
	 */
	public static void startScreenOn(Context context) {
		// ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time instead of only keeping it on.
		// The lock is tagged with the package name and released at once, so the screen then times
		// out as usual.
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock m_wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, context.getPackageName());
		m_wakeLock.acquire();
		m_wakeLock.release();
	}

	/**
	 * 创建一个键盘锁对象，不调用disableKeyguard
	 * 
	 * @param context
	 */
	public static void unLockScreen(Context context) {
		KeyguardManager.KeyguardLock mKeyguardLock = null;
		KeyguardManager mKeyguardManager = null;
		mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		mKeyguardLock = mKeyguardManager.newKeyguardLock("");
	}

	// =============================================================

	/**
	 * 设置屏幕常亮
	 * 缺点：耗电
	 * 
	 * @param activity
	 */
	public static void keepScreenOn(Activity activity) {
		// Affects only this activity's window while it is shown, and the flag stays until it is
		// cleared on the window.
		activity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Blocks the calling thread for the given milliseconds. An interrupt ends the sleep early and
	 * is only logged.
	 */
	public static void sleepNsecond(int nMiliSecond) {

		try{
		Thread.sleep(nMiliSecond);
		} catch (InterruptedException e) {
			MLog.w(TAG,"",e);
		}
	}

	/**
	 * Pads a step to a minimum duration, where spendTime1 and spendTime2 are start and end times
	 * on one millisecond clock. Example: nMiliSecond 1000, spendTime1 100 and spendTime2 400 give
	 * 300 elapsed, so it sleeps 1000 + 100 - 400 = 700 ms. An elapsed time of 1000 or more skips
	 * the sleep.
	 */
	public static void sleepNsecond(long nMiliSecond,long spendTime1,long spendTime2) {

		if ((spendTime2 - spendTime1) < nMiliSecond) {
			try {
				Thread.sleep(nMiliSecond + spendTime1 - spendTime2);
			} catch (InterruptedException e) {
				MLog.w(TAG, "",e);
			}
		}
	}

	/**
	 * 修改屏幕的亮度, brightness on the system's 0 to 255 scale
	 */
	public static void setBrightness(Activity activity, int brightness) {
		// 停止自动亮度调节
		stopAutoBrightness(activity);
		// Changes only this window's brightness, not the system setting. screenBrightness takes 0
		// to 1, so 128 becomes 128 / 255f ≈ 0.50 and 255 becomes 1.0.
		android.view.WindowManager.LayoutParams lp = activity.getWindow()
				.getAttributes();
		lp.screenBrightness =brightness / 255f;
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * 关闭亮度自动调节
	 */
	public static void stopAutoBrightness(Activity activity) {
		// Writes the system-wide brightness mode, so it outlasts the activity. It needs permission
		// to write system settings, or the write throws; setBrightness calls this first and so
		// fails the same way.
		Settings.System.putInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	/**
	 * 开启亮度自动调节
	 */
	public static void startAutoBrightness(Activity activity) {
		// The only call here that puts the system mode back to automatic after setBrightness
		// switched it to manual.
		Settings.System.putInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	public static boolean hasCameraHardware(Context context) {
		// FEATURE_CAMERA is the back-facing camera, so a device with only a front camera gives
		// false.
		if (context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			return true;
		} else {
			return false;
		}
	}

	
	/**
	 * Sends to the one app in info, as returned by getShareApps, but still wraps the intent in a
	 * chooser titled 分享. If NullUtil.isNull holds for title or txt, nothing is sent. A null info
	 * fails inside the try and is only logged.
	 */
	public static void oneShare(Activity ctx, String title, String txt, ResolveInfo info){   
	try{
		if(NullUtil.isNull(title)||NullUtil.isNull(txt)){
			return;
		}
	    Intent intent = new Intent();   
	    intent.setAction(Intent.ACTION_SEND);   
	    intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));   
	    intent.setType("text/plain");   
	    
	    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);   
	    intent.putExtra(android.content.Intent.EXTRA_TEXT, txt);   
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	    
	    ctx.startActivity(Intent.createChooser(intent, "分享"));
		}catch(Exception e){
			MLog.e(TAG, "share Exception="+e);
		}
	}   
	
	
	/**
	 * Like oneShare but with no target component, so the chooser lists the apps that accept
	 * ACTION_SEND with text/plain.
	 */
	public static void share(Activity ctx, String title, String txt){   
		try{
			if(NullUtil.isNull(title)||NullUtil.isNull(txt)){
				return;
			}
		    Intent intent = new Intent();   
		    intent.setType("text/plain");   
		    
		    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);   
		    intent.putExtra(android.content.Intent.EXTRA_TEXT, txt);   
		    intent.setAction(Intent.ACTION_SEND);   
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		    
		    ctx.startActivity(Intent.createChooser(intent, "分享"));
			}catch(Exception e){
				MLog.e(TAG, "share Exception="+e);
			}
		 
	}  
	
	/**
	 * Takes the MIME type from the URL's extension: a path ending in clip.mp4 gives mp4, then
	 * video/mp4. An unknown or missing extension gives a null type. With no NEW_TASK flag and no
	 * catch, a non-Activity ctx or a missing player makes startActivity throw to the caller.
	 */
	public static void startVideoFromUrl(Context ctx, String urlPath) {
	    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(urlPath);
	    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    intent.setDataAndType(Uri.parse(urlPath), mimeType);
	    ctx.startActivity(intent);
	}
	
	/**
	 * filePath must already be a URI string. The type is video/ plus extension, so mp4 gives
	 * video/mp4, and failures reach the caller as in startVideoFromUrl.
	 */
	public static void startVideoLocal(Context ctx, String filePath, String extension) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(filePath), "video/" + extension);
		ctx.startActivity(intent);
	}

	public static void showNotification(Context context, String title, String titleContent, String content) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Android 8 and later drop notifications that have no channel, so a channel with id and
		// name TAG is created first. Creating it again on later calls leaves the existing
		// channel's importance unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, TAG);
		} else {
			builder = new Notification.Builder(context);
		}
		// title feeds only the ticker; titleContent is the visible title and content the body, and
		// auto-cancel removes the notification when it is tapped.
		builder.setSmallIcon(android.R.drawable.ic_dialog_info).setTicker(title)
				.setContentTitle(titleContent).setContentText(content).setAutoCancel(true);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
