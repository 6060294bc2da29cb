/*
 * Fetches start-up info from the server on a background thread. When the server asks for it, a
 * prompt that back and outside touches cannot close is shown with text and an image, and its OK
 * button opens a link or downloads and installs an .apk. The flow mirrors BiQuUpdateInfoGetter:
 * init calls the blocking requestInfo, then showAdDlg posts the dialog to the UI thread. Unlike
 * that path there is no version comparison, and each download creates its own Downloader.
 */
package com.sybera.update;

import app.common.base.json.JsonUtil;
import app.dialog.AdDialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obnerel.commonsurport.L;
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

public class Initer {
    /**
     * 请求初始化信息，需要时弹出提示框
     */
    public static void init(final Activity activity){
        new Thread(){
            @Override
            public void run() {
               // Any exception, including a parse failure, is printed and the prompt is skipped.
               try {
                   String url = "http://api.example:36036/tvbox/app/getInitInfo";
                   BiQuUpdate update = requestInfo(url,activity.getApplicationContext());
                   if(update==null||update.resultData==null) {
                       return;
                   }

                   // The same "Y" flag and link check as the update path decide whether to prompt.
                   // The installed version is not compared, so every call prompts again while the
                   // server keeps answering "Y".
                   if("Y".equalsIgnoreCase(update.resultData.isUpdate)&&!NullUtil.isNull(update.resultData.updateurl)){
                       showAdDlg(activity,update);
                       // Storage permission is requested right after the dialog is posted, before
                       // any download can begin.
                       PermissionUtil.verifyStoragePermissions(activity);
                   }
               }catch (Exception e){
                   e.printStackTrace();
               }
            }
        }.start();
    }

    /**
     * Same parameters and parsing as BiQuUpdateInfoGetter.getUpdateInfo; only the URL differs, and
     * it blocks until the reply arrives.
     */
    public static BiQuUpdate requestInfo(String requestUrl,Context context) {
        HashMap<String, String> maps=new HashMap<>();
        maps.put("packageName",context.getPackageName());
        maps.put("versionCode", ""+ PhoneParams.getAppSelfVersionCode(context));
        maps.put("versionName", ""+PhoneParams.getAppSelfVersionName(context));
        maps.put("channel", ManifestUtil.getMetaData(context,"UMENG_CHANNEL"));
        maps.put("androidId", PhoneParams.getAndroidID(context));
        String json = HttpDoRequest.getInstance(context).doGetRequestInOkGo(requestUrl, maps, false, 1000*60*5);
        return JsonUtil.fromJson(json,BiQuUpdate.class);
    }


    public static void showAdDlg(final Activity activity, final BiQuUpdate adBean) {
        if(adBean==null||adBean.resultData==null
                ||NullUtil.isNull(adBean.resultData.updateurl)) {
            return ;
        }
        // A literal "null" description is blanked so that word is not shown.
        if(!NullUtil.isNull(adBean.resultData.desc)&&"null".equalsIgnoreCase(adBean.resultData.desc)){
            adBean.resultData.desc ="";
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AdDialog dlg = new AdDialog(activity);
                dlg.show();
                dlg.setCancelable(false);
                dlg.setCanceledOnTouchOutside(false);
                dlg.setTitleText("提示");
                // Concatenating with "" means both setters always receive a non-null String.
                dlg.setContentText(""+ adBean.resultData.desc);
                dlg.loadAdImage(""+ adBean.resultData.imgUrl);
                // On a forced prompt the cancel button is hidden, and neither button below
                // dismisses. With cancelable off, the dialog then stays up for good.
                if(adBean.resultData.bForceUpdate){
                    dlg.setCancelVisible(false);
                }
                dlg.setClickListener(new AdDialog.DialogListener() {
                    @Override
                    public void cancelClick(View v) {
                        if(!adBean.resultData.bForceUpdate)
                            dlg.dismiss();

                    }

                    @Override
                    public void oKClick(View v) {
                        if(!adBean.resultData.bForceUpdate)
                            dlg.dismiss();

                        // The suffix test is case-sensitive: only a link ending in lowercase
                        // ".apk" is downloaded, and any other link opens in the browser.
                        if(!adBean.resultData.updateurl.endsWith(".apk")){
                            SystemUitl.gotoBrowser(activity,adBean.resultData.updateurl);
                        }else {
                            // A fresh Downloader is made on each click, so pressing OK again on a
                            // forced prompt starts another download instead of reusing one.
                            Downloader downloader=new Downloader(activity.getApplicationContext());
                            UIUtil.showToast(activity,"开始下载...");
                            downloader.startDownload2(adBean.resultData.updateurl, ".apk", new Downloader.DownLister() {
                                @Override
                                public void onSuccess(String url, String localPath) {
                                    // Logs the saved path, then installs from it. On failure the
                                    // cause is logged and a toast is shown; progress is ignored.
                                    L.d("onSuccess() fileName="+localPath);
                                    AppUtil.installApp(activity.getApplicationContext(),localPath);
                                }

                                @Override
                                public void onFailed(String url, String cause) {
                                    L.d("onFailed() fileName="+cause);
                                    UIUtil.showToast(activity,"下载失败");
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
