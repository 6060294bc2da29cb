/*
 * Checks a remote endpoint for a newer build and, when there is one, offers it in a dialog whose
 * OK button either opens the link in a browser or downloads and installs an .apk. checkUpdate runs
 * the blocking request in getUpdateInfo on a new background thread and compares version codes. It
 * then hands the parsed BiQuUpdate to showUpdateDlg, which posts all dialog work to the UI thread.
 * One static Downloader is created on the first .apk download and reused by every later one.
 */
package com.sybera.update;

import app.common.base.json.JsonUtil;
import app.dialog.OkCancelDialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obnerel.commonsurport.http.HttpDoRequest;
import com.obnerel.commonsurport.support.comm.Downloader;
import com.obnerel.commonsurport.util.AppUtil;
import com.obnerel.commonsurport.util.ManifestUtil;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.PermissionUtil;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.SystemUitl;
import com.obnerel.commonsurport.util.UIUtil;

import java.util.HashMap;

public class BiQuUpdateInfoGetter {
    /**
     * Created lazily with the application context rather than an Activity, and never reset, so
     * repeated checks share it.
     */
    private static Downloader mDownloader;
    /**
     * 检查更新
     *
     * @param showToast 已是最新版本时是否提示
     */
    public static void checkUpdate(final Activity activity, final boolean showToast) {
        // The request blocks, so the whole check runs off the UI thread. Any exception, including
        // a failed parse, is printed and the check ends without feedback.
        new Thread() {
            @Override
            public void run() {
                try {
                    String url = "http://api.example:36036/tvbox/app/getUpdateInfo";
                    String appOID = "appOID";
                    BiQuUpdate update = getUpdateInfo(url, appOID,activity.getApplicationContext());
                    // With no response or no resultData there is nothing to offer, so the thread
                    // stops silently even when showToast is true.
                    if (update == null || update.resultData == null) {
                        return;
                    }
                    // Only an "Y" flag (any case) together with a non-empty link continues;
                    // anything else ends quietly.
                    if ("Y".equalsIgnoreCase(update.resultData.isUpdate) && !NullUtil.isNull(update.resultData.updateurl)) {
                        int versionCode = PhoneParams.getAppSelfVersionCode(activity.getApplicationContext());
                        // Example: installed versionCode 12 against server 12 counts as up to
                        // date, while server 13 shows the dialog. The toast is posted with
                        // runOnUiThread because this code runs on the worker thread.
                        if (versionCode >= update.resultData.versionCode) {
                            if (showToast)
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UIUtil.showToast(activity, "当前已是最新版本");
                                    }
                                });
                            return;
                        }
                        showUpdateDlg(activity, update);
                        // Storage permission is requested right after the dialog is posted and
                        // before any click, so the request comes before a download can start.
                        PermissionUtil.verifyStoragePermissions(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Sends the package name, version code and name, the UMENG_CHANNEL meta-data value and the
     * Android ID as GET parameters, then parses the reply into BiQuUpdate. It returns only after
     * the reply arrives, so callers run it on a worker thread.
     */
    public static BiQuUpdate getUpdateInfo(String requestUrl, String appOID, Context context) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("packageName", context.getPackageName());
        maps.put("versionCode", "" + PhoneParams.getAppSelfVersionCode(context));
        maps.put("versionName", "" + PhoneParams.getAppSelfVersionName(context));
        maps.put("channel", ManifestUtil.getMetaData(context, "UMENG_CHANNEL"));
        maps.put("androidId", PhoneParams.getAndroidID(context));
        String json = HttpDoRequest.getInstance(context).doGetRequestInOkGo(requestUrl, maps, false, 1000 * 60 * 5);
        return JsonUtil.fromJson(json,BiQuUpdate.class);
    }

    public static void showUpdateDlg(final Activity activity, final BiQuUpdate update) {
        // Without a download link the OK button would have nothing to do, so no dialog is shown.
        if (update == null || update.resultData == null
                || NullUtil.isNull(update.resultData.updateurl)) {
            return;
        }
        // A literal "null" text from the server is blanked so the dialog does not print that word.
        if (!NullUtil.isNull(update.resultData.desc) && "null".equalsIgnoreCase(update.resultData.desc)) {
            update.resultData.desc = "";
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final OkCancelDialog unCloseUniformDialog = new OkCancelDialog(activity);
                unCloseUniformDialog.show();
                // Neither the back key nor a touch outside closes the dialog, so only the listener
                // below can dismiss it.
                unCloseUniformDialog.setCancelable(false);
                unCloseUniformDialog.setCanceledOnTouchOutside(false);
                unCloseUniformDialog.setTitleText("更新");
                unCloseUniformDialog.setContentText("发现新版本，请点击更新!\n " + update.resultData.desc);
                // 强制更新时隐藏取消按钮
                if (update.resultData.bForceUpdate) {
                    unCloseUniformDialog.setCancelVisible(false);
                }

                unCloseUniformDialog.setListener(new OkCancelDialog.OkCancelListener() {
                    @Override
                    public void cancelClick(View v) {
                        // On a forced update neither button dismisses, so the dialog stays on
                        // screen even after OK starts a download.
                        if (!update.resultData.bForceUpdate)
                            unCloseUniformDialog.dismiss();

                    }

                    @Override
                    public void oKClick(View v) {
                        if (!update.resultData.bForceUpdate)
                            unCloseUniformDialog.dismiss();

                        // The test is case-sensitive: "a/b.apk" is downloaded, while "a/b.APK" or
                        // a page link opens in the browser.
                        if (!update.resultData.updateurl.endsWith(".apk")) {
                            SystemUitl.gotoBrowser(activity, update.resultData.updateurl);
                        } else {
                            if(mDownloader==null)
                                mDownloader = new Downloader(activity.getApplicationContext());

                            UIUtil.showToast(activity, "开始下载...");
                            // The file is saved with an ".apk" suffix. On success it is installed
                            // from the local path, on failure a toast is shown, and progress is
                            // ignored.
                            mDownloader.startDownload2(update.resultData.updateurl, ".apk", new Downloader.DownLister() {
                                @Override
                                public void onSuccess(String url, String localPath) {
                                    AppUtil.installApp(activity.getApplicationContext(), localPath);
                                }

                                @Override
                                public void onFailed(String url, String cause) {
                                    UIUtil.showToast(activity, "下载失败");
                                }

                                @Override
                                public void onProgress(String url, String progress, float rate) {

                                }
                            });
                        }

                    }
                });
            }
        });


    }


}
