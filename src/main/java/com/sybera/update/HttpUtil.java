/*
 * Blocking helpers that send app and device identification to the server and parse the JSON reply
 * into response beans. The two GET calls pass the fields as query parameters, while postPlayResult
 * posts a map as JSON. Each method returns only after the reply arrives, so callers need a worker
 * thread.
 */
package com.sybera.update;

import app.common.base.json.JsonUtil;

import android.content.Context;

import com.google.gson.Gson;
import com.obnerel.commonsurport.http.HttpDoRequest;
import com.obnerel.commonsurport.util.ManifestUtil;
import com.obnerel.commonsurport.util.PhoneParams;

import java.util.HashMap;
import java.util.Map;

public class HttpUtil {
    /**
     * Unlike BiQuUpdateInfoGetter.getUpdateInfo, this also sends the MAC address. The last
     * argument is 60*5*1000 = 300000, the same value the other GET calls use.
     */
    public static RspReportConfig getConfig(String requestUrl, Context context) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("packageName", context.getPackageName());
        maps.put("versionCode", "" + PhoneParams.getAppSelfVersionCode(context));
        maps.put("versionName", "" + PhoneParams.getAppSelfVersionName(context));
        maps.put("androidId", "" + PhoneParams.getAndroidID(context));
        maps.put("mac", PhoneParams.getMacAddress(context));
        maps.put("channel", ManifestUtil.getMetaData(context, "UMENG_CHANNEL"));
        String json = HttpDoRequest.getInstance(context).doGetRequestInOkGo(requestUrl, maps, false, 60 * 5 * 1000);
        return JsonUtil.fromJson(json,RspReportConfig.class);
    }
    /**
     * Sends searchWord with the identity fields but no channel, and passes true where the other
     * GET calls pass false.
     */
    public static HotWords getHotWords(Context context,String requestUrl,String searchWord) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("packageName", context.getPackageName());
        maps.put("versionCode", "" + PhoneParams.getAppSelfVersionCode(context));
        maps.put("versionName", "" + PhoneParams.getAppSelfVersionName(context));
        maps.put("androidId", "" + PhoneParams.getAndroidID(context));
        maps.put("mac", PhoneParams.getMacAddress(context));
        maps.put("searchWord", searchWord);

        String json = HttpDoRequest.getInstance(context).doGetRequestInOkGo(requestUrl, maps, true,60*5*1000);
        return JsonUtil.fromJson(json,HotWords.class);
    }
    /**
     * Gson turns each map into one JSON string, so the server receives them as nested string
     * fields; a null map becomes the text "null". There is no packageName field here, and the
     * reply is parsed as HotWords, the same as in getHotWords.
     */
    public static HotWords postPlayResult(Context context,String requestUrl,Map<String,Long> successUrlMap,Map<String,String> playErrorMap) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("versionCode", "" + PhoneParams.getAppSelfVersionCode(context));
        maps.put("versionName", "" + PhoneParams.getAppSelfVersionName(context));
        maps.put("androidId", "" + PhoneParams.getAndroidID(context));
        maps.put("successMap", new Gson().toJson(successUrlMap));
        maps.put("errorMap", new Gson().toJson(playErrorMap));
        String json = HttpDoRequest.getInstance(context).doPostMapInJson(requestUrl, maps);
        return JsonUtil.fromJson(json,HotWords.class);
    }
}
