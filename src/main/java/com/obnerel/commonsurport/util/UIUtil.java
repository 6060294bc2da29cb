/*
 * Shows toasts and AlertDialogs for activities. One static Toast lets repeated showToast calls
 * replace a message instead of stacking new ones. The dialog helpers build exit-confirm, warning,
 * single-choice and update dialogs. The update dialogs store the last one shown in updateDialog
 * and open the download link with SystemUitl.gotoBrowser. Toasts and dialogs must be created on
 * the main thread.
 */
package com.obnerel.commonsurport.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.http.ConnectChecker;

/**
 * <ol>Toast 封装、Alert确认框</ol>
 */
public class UIUtil {
    private final static String TAG="UiUitl";
	/**
	 * Last dialog built by showForceUpdateDialog or either showUpdateDialog; each call overwrites
	 * it. showForceUpdateDialog reads it back to reach the dialog's button.
	 */
	public static AlertDialog updateDialog;
	/**
	 * One text Toast shared by showToast. Repeated calls replace its text instead of queueing new
	 * toasts.
	 */
	private static Toast toast;
    
	/**
	 * Same steps as TextViewUtil.setTextDrawable: ids of 0 or below leave a side empty, and each
	 * drawable is bounded to its minimum size.
	 */
	public static void setTextDrawable(Context ctx, TextView tv,int left,int top,int right,int bottom){
		Drawable drawableLeft = null;
		Drawable drawableRight = null;
		Drawable drawableTop = null;
		Drawable drawableBottom = null;
		if(left>0){
			drawableLeft = ctx.getResources().getDrawable(left);
		}
		if(right>0){
			drawableRight = ctx.getResources().getDrawable(right);
		}
		if(top>0){
			drawableTop = ctx.getResources().getDrawable(top);
		}
		if(bottom>0){
			drawableBottom = ctx.getResources().getDrawable(bottom);
		}

		if(drawableLeft!=null)drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
		if(drawableRight!=null) drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
		if(drawableTop!=null)  drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
		if(drawableBottom!=null) drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
		tv.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
	}
	
	/**
	 * Same as TextViewUtil.setUnderLineText: only the first match is linked, with its index as
	 * href, and a missing match leaves the view empty.
	 */
	public static void setUnderLineText(TextView tv,String str,String replace){
		try{

			tv.setText("");
			int start = str.indexOf(replace);
			String front = str.substring(0, start);
			tv.append(front);
			tv.append( Html.fromHtml("<a href="+start+" ><u>"+replace+"</u></a>"));
			String after = str.substring(start+replace.length());
			tv.append(after);
		}catch(Exception e){
			MLog.e(TAG, "setUnderLineText()", e);
		}
	}
	// ============================Dialog====================================//
	public static void showFinishDialog(final Activity activity, int iconResID) {
		// Yes finishes the activity. The empty No listener still closes the dialog, since
		// AlertDialog buttons dismiss after their listener runs.
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setIcon(iconResID)
				.setMessage("真的要退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}
	
	public static void showForceUpdateDialog(final Activity activity, int iconResID,
			final String updateUrl,final String updateContent) {
		// updateContent is appended to the message as is, so a null one shows as the text null.
		if(NullUtil.isNull(updateUrl)){
			return;
		}
		// Not cancelable, so the back key and touches outside do not close it. Its one button
		// opens updateUrl in a browser and leaves the dialog open.
		updateDialog = new AlertDialog.Builder(activity)
				.setTitle("更新")
				.setCancelable(false)
				.setIcon(iconResID)
				.setMessage("发现新版本，请点击更新!\n "+updateContent)
				.setPositiveButton("更新", null).show();
		// The button's own listener replaces the dialog's, which would dismiss it after the click.
		updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			// Runs on every tap, so the browser can be opened again and again while the dialog
			// stays.
			public void onClick(View v) {
				SystemUitl.gotoBrowser(activity, updateUrl);
			}
		});
	}
	
	public static void showNoNetConnect(Context context) {

		// A toast appears only when ConnectChecker reports no connection.
		if (!ConnectChecker.getInstance().isConnected(context)) {// 判断网络连接

			showToast(context, "网络未连接，请检查网络！");

		}

	}

	public static void showSingleChooseDlg(Activity activity, String title,String[] dataSource,DialogInterface.OnClickListener cliclkListener) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		// -1 means no item starts checked. Tapping an item calls cliclkListener with its index in
		// dataSource without closing the dialog; the OK button, whose listener is null, dismisses
		// it.
		builder.setSingleChoiceItems(dataSource, -1, cliclkListener);
		builder.setPositiveButton("确定", null);

		builder.create().show();
	}

	public static void showToast(Context context,int strResID){
		  
		// A null context is ignored here, whereas the String overload relies on its catch.
		if(context == null){
			return;
		}
		
		 showToast(context,context.getResources().getString(strResID));
	}
	
	/**
	 * @param context 内部使用getApplicationContext(),不然onCreate所在的activity不会释放。
	 * @param layoutId
	 */
	public static void showToastCustomView(Context context, int layoutId)  
    {  
		// Builds a new Toast on each call rather than using the shared one, so these can stack.
		// The application context keeps the toast from holding the calling activity.
		Toast toast = new Toast(context.getApplicationContext());
        // Placed at the top of the screen, offset 12 px right and 300 px down.
        toast.setGravity(Gravity.TOP, 12, 300);  
        toast.setDuration(Toast.LENGTH_LONG);  
        // Inflating with a null root drops the layout_ attributes of the layout's root view.
        View view = LayoutInflater.from(context).inflate(layoutId, null);  
        toast.setView(view);  
        toast.show();  
    }  
	

	public static void showUpdateDialog(final Activity activity, int iconResID,
			final String updateUrl) {
		if(NullUtil.isNull(updateUrl)){
			return;
		}
		// The empty No listener still dismisses the dialog, as AlertDialog buttons do; Yes opens
		// the browser, then dismisses.
		updateDialog = new AlertDialog.Builder(activity)
				.setTitle("更新")
				.setIcon(iconResID)
				.setMessage("发现新版本，是否需要更新？")
				.setNegativeButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				})
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SystemUitl.gotoBrowser(activity, updateUrl);
						dialog.dismiss();
					}
				}).show();
	}
	
	
	
	public static void showWarningDlg(final Activity activity, int iconResID,
			String msgContent) {
		// One OK button that only closes the dialog.
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setIcon(iconResID)
				.setMessage(msgContent)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();

	}

	/**
	 * @param context
	 * @param msgStr
	 *            复用同一个Toast显示
	 */
	public static void showToast(final Context context, final String msgStr) {
		L.d("showToast");
		try {
			// Once the shared toast exists, context is not read again, so only the first call
			// needs a valid one. A null context on that first call throws inside the try; it is
			// logged and no toast shows.
			if (toast != null) {
				toast.setText(msgStr);
			} else {
				// The application context keeps the static toast from holding an activity alive.
				toast = Toast.makeText(context.getApplicationContext(), msgStr, Toast.LENGTH_SHORT);
			}
			toast.show();
		} catch (Exception e) {
			MLog.e(TAG, "", e);
		}
		
	}
	
	/**
	 * Same as the three-argument overload, but appends updateContent after a line break; a null
	 * content shows as null.
	 */
	public static void showUpdateDialog(final Activity activity, int iconResID,
            final String updateUrl,final String updateContent) {
        if(NullUtil.isNull(updateUrl)){
            return;
        }
        updateDialog = new AlertDialog.Builder(activity)
                .setTitle("更新")
                .setIcon(iconResID)
                .setMessage("发现新版本，是否需要更新？\n "+updateContent)
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SystemUitl.gotoBrowser(activity, updateUrl);
                        dialog.dismiss();
                    }
                }).show();
    }
	
	/**
	 * Fixed list titled 性别 with two entries. cliclkListener gets 0 for 男 and 1 for 女, and the OK
	 * button closes the dialog.
	 */
	public static void showSingleChooseDlg(Activity activity,DialogInterface.OnClickListener cliclkListener){
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);  
        builder.setTitle("性别");  
        builder.setIcon(android.R.drawable.ic_dialog_info); 
        String[] arr = {"男", "女"};
        builder.setSingleChoiceItems(arr, -1, cliclkListener);  
        builder.setPositiveButton("确定", null);  
        builder.create().show(); 
		
	}
}
