/*
 * Sends GET, POST, PUT and DELETE requests for an Android app and returns the reply as text, as a
 * status flag or as a raw entity. Public do* methods check their inputs and turn maps, JSON
 * objects or name-value lists into a query string or a body. They then pass the request to
 * executor methods that build Apache HttpClient requests on the client from HttpClientManager.
 * Every POST and PUT goes through addPostHeaders, which adds a content type chosen by a body-type
 * code, a hashed secret key and any device token saved under PRE_KEY_DEVICE_TOKEN. Two GET
 * variants go through OkGo or AndroidHttpUtils instead, keep one cache file per URL and answer
 * from it while it is fresh.
 */
package com.obnerel.commonsurport.http;

import android.content.Context;
import android.text.TextUtils;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.MyException.AndroidCacheException;
import com.obnerel.commonsurport.MyException.AndroidHttpException;
import com.obnerel.commonsurport.util.AndroidCacheUtils;
import com.obnerel.commonsurport.util.AndroidHttpUtils;
import com.obnerel.commonsurport.util.FileUtil;
import com.obnerel.commonsurport.util.ManifestUtil;
import com.obnerel.commonsurport.util.MD5;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * The deprecation warnings silenced here come from the Apache HttpClient classes, such as HttpPost
 * and EntityUtils, that the request methods use.
 */
@SuppressWarnings("deprecation")
public class HttpDoRequest {
    /**
     * Log tag passed to MLog.e when a request or an encoding step throws.
     */
    private static final String TAG = "HttpDoRequest";
    /**
     * Body-type codes for addPostHeaders. They change only the content-type header, not how the
     * body is built, and codes outside 0–5 get no content type at all.
     */
    private static final int BODY_TYPE_JSON = 0;
    private static final int BODY_TYPE_SOAP = 1;
    private static final int BODY_TYPE_FORM = 2;
    private static final int BODY_TYPE_DEFAULT = 3;
    private static final int BODY_TYPE_UPLOAD_FILE = 4;

    private static final int BODY_TYPE_XML = 5;
    /**
     * Preference key read through SPDataUtil each time POST, PUT or GET headers are built. A
     * non-empty stored value is sent as the x-access-token header.
     */
    public static final String PRE_KEY_DEVICE_TOKEN = "pre_key_device_token";
    private SPDataUtil mSpdataUtil = null;
    /** The secretKey header value, hashed once from the manifest's SECRET_KEY setting. */
    private final String mSecretKey;
    /**
     * Used for HttpClientManager, the cache utilities and the preference store. Because the
     * instance is shared, this is the context that first reached getInstance.
     */
    private Context mContext;

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static HttpDoRequest instance;

    /**
     * The device token is not read here but on every request, so a token saved after construction
     * is still sent. Only the secret key is fixed at this point.
     */
    private HttpDoRequest(Context context) {
        this.mContext = context;
        mSpdataUtil = new SPDataUtil(context);
        mSecretKey = MD5.getMd5Str(ManifestUtil.getMetaData(context, "SECRET_KEY"));
    }

    /**
     * Adds the headers common to POST and PUT. The content type follows bodyType; for example,
     * BODY_TYPE_JSON gives application/json. The XML case uses setHeader, so it replaces any
     * Content-Type already present, while the other cases use addHeader. The secretKey, charset
     * and User-Agent headers are added every time, and x-access-token only when NullUtil does not
     * report the stored token as null.
     */
    private void addPostHeaders(HttpRequest request, int bodyType){
        if (bodyType == BODY_TYPE_FORM){
            request.addHeader("content-type", "application/x-www-form-urlencoded");
        }else if (bodyType == BODY_TYPE_JSON){
            request.addHeader("content-type", "application/json");
        }else if (bodyType == BODY_TYPE_SOAP){
            request.addHeader("content-type", "application/soap+xml");
        }else if (bodyType == BODY_TYPE_DEFAULT){
            request.addHeader("content-type", "text/plain");
        }else if (bodyType == BODY_TYPE_UPLOAD_FILE){
            //请求服务器为 multipart/form-data 使用文件上传
            request.addHeader("content-type", "multipart/form-data");
        }else if (bodyType == BODY_TYPE_XML) {
            request.setHeader("Content-Type", "text/xml;charset=ISO-8859-1");
        }
        // Sent on every POST and PUT, from the value built once in the constructor.
        request.addHeader("secretKey", mSecretKey);
        String token = mSpdataUtil.getStringValue(PRE_KEY_DEVICE_TOKEN,"");
        if (!NullUtil.isNull(token)){
            request.addHeader("x-access-token", token);
        }
        // A separate header named charset. The body's own encoding is set on the entity by the
        // callers.
        request.addHeader("charset", "utf-8");
        request.addHeader("User-Agent","Android/1.0");
    }

    /**
     * 获取实例
     *
     * @return HttpDoResquest
     */
    public static HttpDoRequest getInstance(Context context) {
        // Lazy singleton: the first call builds the instance with its context, and later calls
        // return the same object and ignore the context they pass.
        if (instance == null) {
            instance = new HttpDoRequest(context);
        }

        return instance;
    }


    /**
     * @param paramsMap 请求的参数，参数名称请参照API文档
     * @return URL请求的body
     */
    private StringBuffer getUrlParams(HashMap<String, String> paramsMap) {
        // Builds key=value pairs joined by &, with no leading ? and no trailing &, and an empty
        // map gives an empty buffer. The order is the HashMap's key iteration order, not the
        // insertion order, and keys are appended unencoded. Values are percent-encoded as UTF-8:
        // "a b*~" becomes a+b*%7E from URLEncoder, then a%20b%2A~ after the three replacements.
        StringBuffer sBuffer = new StringBuffer();

        Set<String> keys = paramsMap.keySet();
        List<String> keyList = new ArrayList<String>(keys);
        try {
            for (int i = 0, len = keyList.size(); i < len; i++) {
                // String concatenation turns a null map value into the text null, which is then
                // encoded and sent like any other value.
                String value = "" + paramsMap.get(keyList.get(i));
                if (value != null) {
                    value = URLEncoder.encode(value, "UTF-8")
                            .replace("+", "%20")
                            .replace("*", "%2A")
                            .replace("%7E", "~");
                }
                sBuffer.append(keyList.get(i)).append("=")
                        .append(value);
                if (i != keyList.size() - 1) {
                    sBuffer.append("&");
                }
            }
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 encoding is refused, the error is logged and the pairs built so far are
            // returned.
            MLog.e(TAG, "getUrlBody()", e);
        }
        return sBuffer;
    }

    /**
     * Sends urlBodyStr as a UTF-8 string entity and returns the whole reply body decoded as UTF-8.
     * The status code is not checked, so a non-200 reply still returns its body. Any exception,
     * including a network error, is logged and yields null.
     */
    private String postExcecute(String urlHost, String urlBodyStr, int bodyType) {
        String result = null;
        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();
        HttpPost httpPost = new HttpPost(urlHost);
        try {
            addPostHeaders(httpPost, bodyType);
            StringEntity stringBody = new StringEntity(urlBodyStr, "UTF-8");
            stringBody.setContentEncoding("UTF-8");
            httpPost.setEntity(stringBody);

            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();

            result = EntityUtils.toString(entity, "UTF-8");
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return result;
    }

    /**
     * Makes the same request as postExcecute but returns the reply entity without reading it, so
     * the caller consumes its content and chooses the charset. Returns null when the request
     * throws.
     */
    private HttpEntity postExcecuteBackEntity(String urlHost, String urlBodyStr, int bodyType) {
        HttpEntity result = null;
        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();
        HttpPost httpPost = new HttpPost(urlHost);
        try {
            addPostHeaders(httpPost, bodyType);
            StringEntity stringBody = new StringEntity(urlBodyStr, "UTF-8");
            stringBody.setContentEncoding("UTF-8");
            httpPost.setEntity(stringBody);

            HttpResponse response = httpClient.execute(httpPost);
            result = response.getEntity();
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return result;
    }

    /**
     * Follows the same steps as postExcecute: the HttpClient from HttpClientManager, headers from
     * addPostHeaders and a UTF-8 string body. The reply body comes back as a UTF-8 string, or null
     * on any exception.
     */
    private String postExcecuteInOkGo(String urlHost, String urlBodyStr, int bodyType) {
        String result = null;
        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();
        HttpPost httpPost = new HttpPost(urlHost);
        try {
            addPostHeaders(httpPost, bodyType);
            StringEntity stringBody = new StringEntity(urlBodyStr, "UTF-8");
            stringBody.setContentEncoding("UTF-8");
            httpPost.setEntity(stringBody);

            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();

            result = EntityUtils.toString(entity, "UTF-8");
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return result;
    }

    /**
     * Returns true only for status 200, so a 201 or 204 reply gives false. The body is read only
     * for the log line and is decoded without an explicit charset. Any exception gives false.
     */
    private boolean putExecute(String urlHost, String putBodyStr, int bodyType) {
        boolean bRes = false;

        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();
        HttpPut httpPut = new HttpPut(urlHost);
        try {
            addPostHeaders(httpPut, bodyType);
            StringEntity stringBody = new StringEntity(putBodyStr, "UTF-8");
            stringBody.setContentEncoding("UTF-8");
            httpPut.setEntity(stringBody);

            HttpResponse response = httpClient.execute(httpPut);
            HttpEntity resEntity = response.getEntity();
            String result = EntityUtils.toString(resEntity);
            StatusLine statusLine = response.getStatusLine();
            int responseCode = statusLine.getStatusCode();
            bRes = (HttpStatus.SC_OK == responseCode);
            L.d("putMapExcute() responseCode=" + responseCode + " result=" + result);
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return bRes;
    }

    /**
     * Headers for GET requests: the same secretKey and optional x-access-token as addPostHeaders,
     * but no content type, and browser-style Accept and User-Agent values instead of Android/1.0.
     * The method is public, so other code can apply it to its own requests.
     */
    public void addGetHeaders(HttpRequest request){
        request.addHeader("secretKey", mSecretKey);
        String token = mSpdataUtil.getStringValue(PRE_KEY_DEVICE_TOKEN,"");
        if (!NullUtil.isNull(token)){
            request.addHeader("x-access-token", token);
        }
        request.addHeader("accept", "text/html,application/xhtml+xml,application/xml,text/plain;q=0.9,image/webp,image/apng,*/*;q=0.8");
        request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/69.0.3497.100 Safari/537.36");
    }

    /**
     * HttpDelete 发送请求
     *
     * @param urlHost   请求服务器的域名：xxx-system-api
     * @param paramsMap 请求的参数，参数名称请参照API文档
     * @return
     */
    public boolean doDeleteRequest(String urlHost, HashMap<String, String> paramsMap) {
        // Appends the params as a query string when the map has entries, then sends a DELETE with
        // no added headers and returns true only on status 200. A null or empty urlHost returns
        // false before any request, and an exception is logged and gives false.
        String url = urlHost;
        // Empty branch: with no params the URL stays exactly urlHost, with no trailing ?.
        if (paramsMap == null || paramsMap.isEmpty()) {

        } else {
            String urlParamStr = getUrlParams(paramsMap).toString();
            url = urlHost + "?" + urlParamStr;
        }

        L.d("httpDelete url = " + url);
        // This check runs after the URL is logged, so a null host still appears in the log, as the
        // text null.
        if (NullUtil.isNull(urlHost)) {
            return false;
        }

        boolean bDelRes = false;
        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();
        HttpDelete httpDelete = new HttpDelete(url);
        try {
            HttpResponse response = httpClient.execute(httpDelete);
            //最终返回的结果
            int responseCode = response.getStatusLine().getStatusCode();
            if (HttpStatus.SC_OK == responseCode) {
                bDelRes = true;
            }
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        L.d("doDeleteRequest url=" + url + "\t result=" + bDelRes);
        return bDelRes;
    }

    /**
     * HttpPut 发送请求
     *
     * @param urlHost   请求服务器的域名：xxx-system-api
     * @param bodyMap 请求的参数，参数名称请参照API文档
     * @return
     */
    public boolean doPutRequest(String urlHost, HashMap<String, String> bodyMap) {
        // Serializes bodyMap with JSONObject into a JSON object body and sends it through
        // putExecute with the JSON content type. Returns false for a null host or for a map that
        // NullUtil treats as null; otherwise returns putExecute's 200-only result.
        if (NullUtil.isNull(urlHost)) {
            return false;
        }


        if (NullUtil.isNull(bodyMap)) {
            L.d("doPutMap   bodyMap== null ");
            return false;
        }
        JSONObject obj = new JSONObject(bodyMap);
        L.d("doPutRequest() url = " + urlHost + " bodyMap=" + obj.toString());
        boolean bRes = putExecute(urlHost, obj.toString(), BODY_TYPE_JSON);

        L.d("doPutRequest() result=" + bRes);
        return bRes;
    }
    /**
     * HttpPost 发送请求
     *
     * @param urlHost      请求服务器的域名：xxx-system-api
     * @param paramsGetMap 请求连接地址拼接的参数
     * @param postsMap     请求的body参数el，参数名称请参照API文档
     * @return
     */
    public String doPostRequest(String urlHost, HashMap<String, String> paramsGetMap, HashMap<String, String> postsMap) {
        // Builds the query string from paramsGetMap and the form-encoded body from postsMap. The ?
        // is always added, so an empty paramsGetMap gives a URL ending in ?. The result is
        // postExcecute's text, or null if the request throws.
        String httpKeyValue = getUrlParams(paramsGetMap).toString();
        String url = urlHost + "?" + httpKeyValue;
        String urlBodyStr = getUrlParams(postsMap).toString();

        L.d("doPostRequest url = " + url + " urlBodyStr=" + urlBodyStr);
        if (NullUtil.isNull(url)) {
            return "";
        }
        // An empty postsMap produces an empty body, which stops here with "" before any request is
        // made.
        if ("null".equals(urlBodyStr) || NullUtil.isNull(urlBodyStr)) {
            return "";
        }
        String result = postExcecute(url, urlBodyStr, BODY_TYPE_FORM);

        L.d("doPostRequest url=" + url + "\t result=" + result);
        return result;
    }

    /**
     * HttpGet 发送请求
     *
     * @param urlHost   请求服务器的域名：xxx-system-api
     * @param paramsMap 请求的参数，参数名称请参照API文档
     * @return
     */
    public String doGetRequest(String urlHost, HashMap<String, String> paramsMap) {
        // Plain GET on the shared HttpClient with addGetHeaders. Returns the reply body as UTF-8
        // text whatever the status, and "" for a null or empty host. Also returns "" when the
        // request throws, because the initial value is kept.
        String url = urlHost;
        if (paramsMap == null || paramsMap.isEmpty()) {

        } else {
            String urlParamStr = getUrlParams(paramsMap).toString();
            url = urlHost + "?" + urlParamStr;
        }

        L.d("doGetRequest url = " + url);
        if (NullUtil.isNull(urlHost)) {
            return "";
        }
        String strGetResult = "";

        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();
        HttpGet httpGet = new HttpGet(url);
        try {
            addGetHeaders(httpGet);
            HttpResponse response = httpClient.execute(httpGet);
            //最终返回的结果
            strGetResult = EntityUtils.toString(response.getEntity(), "utf-8");
        } catch (Exception e) {
            MLog.e(TAG, "", e);

        }
        L.d("doGetRequest url=" + url + "\t result=" + strGetResult);
        return strGetResult;
    }
    /**
     * HttpGet 发起请求（使用OkGo框架）
     * @param urlHost
     * @param paramsMap
     * @return
     */
    public String doGetRequestInOkGo(String urlHost, HashMap<String, String> paramsMap, boolean useCache, long cacheValidTime) {
        // Cached GET over OkGo, with the cache file keyed by the full URL including its query.
        // When useCache is on and AndroidCacheUtils judges the file valid for cacheValidTime, the
        // file content is returned with no network call. Otherwise the request runs with OkGo's
        // own cache off, and a non-empty reply overwrites the file. With useCache off, the file is
        // still written but never read.
        String url = urlHost;
        if (paramsMap != null && !paramsMap.isEmpty()) {
            String urlParamStr = getUrlParams(paramsMap).toString();
            url = urlHost + "?" + urlParamStr;
        }

        L.d("doGetRequestInOkGo url = " + url);
        // Returns null here for a missing URL, where the other GET methods return "".
        if (NullUtil.isNull(url)) {
            return null;
        }
        File file = null;
        String strGetResult = null;
        try {
            file = AndroidCacheUtils.getCacheFile(mContext, url);
            //先从缓存中取出cache，接口请求成功后，会更新一次cache
            if (useCache && AndroidCacheUtils.isCacheValid(file, cacheValidTime)) {
                strGetResult = AndroidCacheUtils.getCacheContent(mContext, file);
                L.d("doGetRequestInOkGo useCache = "+useCache+"\t url="+url+"\t result="+strGetResult);
                return strGetResult;
            }
            // tag(this) sets this instance as the call's OkGo tag, and CacheMode.NO_CACHE leaves
            // caching to the file handled in this method.
            Response response = OkGo.get(url).tag(this)
                    .cacheMode(CacheMode.NO_CACHE).execute();
            strGetResult = response.body().string();
            //缓存存入文件
            if (!NullUtil.isNull(strGetResult)) {
                // Only non-empty replies are saved, so a blank response never replaces older
                // cached content.
                FileUtil.saveAsFile(strGetResult, file.getAbsolutePath());

            }
        } catch (Exception e) {
            // On any failure with useCache on, the cache file is read without the validity check,
            // so an expired entry can still be returned. If that read also fails, the result keeps
            // its current value, normally null.
            if (useCache && file != null && TextUtils.isEmpty(strGetResult)) {
                try {
                    strGetResult = AndroidCacheUtils.getCacheContent(mContext, file);
                } catch (AndroidCacheException cacheE) {
                    MLog.e(TAG, "", cacheE);
                }
            }
        }

        L.d("doGetRequestInOkGo url=" + url + "\t result=" + strGetResult);
        return strGetResult;
    }

    /**
     * HttpPost 发送请求
     *
     * @param urlHost      请求服务器的域名：xxx-system-api
     * @param paramsMap 请求参数，参数名称请参照API文档
     * @return
     */
    public String doPostRequest(String urlHost, HashMap<String, String> paramsMap) {
        // Form POST to urlHost exactly as given, with paramsMap as the URL-encoded body and no
        // query string. Returns "" for a null host or an empty body; otherwise returns
        // postExcecute's text, or null.
        String urlBodyStr = getUrlParams(paramsMap).toString();

        L.d("doPostRequest url = " + urlHost + " urlBodyStr=" + urlBodyStr);
        if (NullUtil.isNull(urlHost)) {
            return "";
        }
        if ("null".equals(urlBodyStr) || NullUtil.isNull(urlBodyStr)) {
            return "";
        }
        String result = postExcecute(urlHost, urlBodyStr, BODY_TYPE_FORM);

        L.d("doPostRequest url=" + urlHost + "\t result=" + result);
        return result;
    }

    /**
     * HttpPost 发送表单请求
     *
     * @param urlHost   请求服务器的域名：xxx-system-api
     * @param paramsMap 请求参数，参数名称请参照API文档
     * @return
     */
    public String doPostForm(String urlHost, HashMap<String, String> paramsMap) {
        // Same form POST as doPostRequest(urlHost, paramsMap), except that the map itself is
        // checked with NullUtil before it is encoded.
        L.d("doPostForm() urlHost=" + urlHost);
        if (NullUtil.isNull(urlHost)) {
            return "";
        }
        if (NullUtil.isNull(paramsMap)) {
            return "";
        }

        String urlBodyStr = getUrlParams(paramsMap).toString();
        L.d("doPostForm() body=" + urlBodyStr);

        String result = postExcecute(urlHost, urlBodyStr, BODY_TYPE_FORM);

        L.d("doPostForm() url=" + urlHost + "\t result=" + result);
        return result;
    }

    /**
     * HttpPost 发送JSON请求
     *
     * @param urlHost     请求服务器的域名：xxx-system-api
     * @param jsonBodyObj 请求参数，参数名称请参照API文档
     * @return
     */
    public String doPostJson(String urlHost, JSONObject jsonBodyObj) {
        // Sends jsonBodyObj.toString() as an application/json POST body. Only the host is checked,
        // and the reply follows postExcecute: the body text, or null when the request throws.
        L.d("doPostJson() urlHost=" + urlHost);
        if (NullUtil.isNull(urlHost)) {
            return "";
        }

        String urlBodyStr = jsonBodyObj.toString();
        L.d("doPostJson() body=" + urlBodyStr);


        String result = postExcecute(urlHost, urlBodyStr, BODY_TYPE_JSON);

        L.d("doPostJson() url=" + urlHost + "\t result=" + result);
        return result;
    }

    /**
     * HttpPost 发送请求
     *
     * @param urlHost       请求服务器的域名：xxx-system-api
     * @param postbodyStr 请求参数，参数名称请参照API文档
     * @return
     */
    public String doPostJsonRequest(String urlHost, String postbodyStr) {

        // Posts an already built JSON string unchanged with the JSON content type. A null, empty
        // or "null" body returns "" without a request.
        L.d("doPostRequest url = " + urlHost + " postBody=" + postbodyStr);
        if (NullUtil.isNull(urlHost)) {
            return "";
        }
        if ("null".equals(postbodyStr) || NullUtil.isNull(postbodyStr)) {
            return "";
        }
        String result = postExcecute(urlHost, postbodyStr, BODY_TYPE_JSON);

        L.d("doPostRequest url=" + urlHost + "\t result=" + result);
        return result;
    }

    /**
     * HttpPost 发送请求
     *
     * @param urlHost       请求服务器的域名：xxx-system-api
     * @param postbodyStr 请求参数，参数名称请参照API文档
     * @return
     */
    public String doPostSoap(String urlHost, String postbodyStr) {

        // Same checks as doPostJsonRequest, but the string is sent with the application/soap+xml
        // content type.
        L.d("doPostRequest url = " + urlHost + " postBody=" + postbodyStr);
        if (NullUtil.isNull(urlHost)) {
            return "";
        }
        if ("null".equals(postbodyStr) || NullUtil.isNull(postbodyStr)) {
            return "";
        }
        String result = postExcecute(urlHost, postbodyStr, BODY_TYPE_SOAP);

        L.d("doPostRequest url=" + urlHost + "\t result=" + result);
        return result;
    }

    /**
     * HttpPost 发送请求
     *
     * @param urlHost       请求服务器的域名：xxx-system-api
     * @param postbodyStr 请求参数，参数名称请参照API文档
     * @return
     */
    public HttpEntity doPostXML(String urlHost, String postbodyStr) {

        // Posts an XML string with the text/xml content type and returns the unread reply entity
        // from postExcecuteBackEntity for the caller to read. Returns null for a missing host or
        // body, or when the request throws.
        L.d("doPostRequest url = " + urlHost + " postBody=" + postbodyStr);
        if (NullUtil.isNull(urlHost)) {
            return null;
        }
        if ("null".equals(postbodyStr) || NullUtil.isNull(postbodyStr)) {
            return null;
        }
        HttpEntity result = postExcecuteBackEntity(urlHost, postbodyStr, BODY_TYPE_XML);

        // The entity is logged through its toString, not its content, so the stream stays unread
        // for the caller.
        L.d("doPostRequest url=" + urlHost + "\t result=" + result);
        return result;
    }

    /**
     * @param urlHost            请求服务器的域名：xxx-system-api
     * @param nameValuePairList 请求的参数，参数名称请参照API文档
     * @return
     * @Description: 执行post，list转化成key对应的值
     */
    public String doPostNameValuePair(String urlHost,  List<NameValuePair>  nameValuePairList) {
        // Logs each pair, then posts the list as a UTF-8 form body through
        // postExcuteNameValuePair. Only the host is checked before the list is walked.
        L.d("doPostNameValuePair() urlHost=" + urlHost);
        if (NullUtil.isNull(urlHost)) {
            return "";
        }
        for (NameValuePair pair : nameValuePairList){
            L.d(pair.getName() +" \t "+pair.getValue());
        }

        String result = postExcuteNameValuePair(urlHost, nameValuePairList, BODY_TYPE_FORM);

        L.d("doPostNameValuePair() url=" + urlHost + "\t result=" + result);
        return result;
    }


    /**
     * @param urlHost   请求服务器的域名：xxx-system-api
     * @param bodyMap 请求的参数，参数名称请参照API文档
     * @return
     * @Description: 执行post，Map转化成json
     */
    public String doPostMapInJson(String urlHost, HashMap<String, String> bodyMap) {
        // Like doPutRequest(urlHost, bodyMap) but as a POST: JSONObject turns the map into a JSON
        // body, so {a=1} is sent as {"a":"1"} with application/json. Returns "" for a null host or
        // for a map that NullUtil treats as null.
        L.d("doPostMap() urlHost=" + urlHost);
        if (NullUtil.isNull(urlHost)) {
            return "";
        }
        if (NullUtil.isNull(bodyMap)) {
            return "";
        }

        JSONObject obj = new JSONObject(bodyMap);

        String urlBodyStr = obj.toString();
        L.d("doPostMapInJson() body=" + urlBodyStr);

        String result = postExcecute(urlHost, urlBodyStr, BODY_TYPE_JSON);

        L.d("doPostMapInJson() url=" + urlHost + "\t result=" + result);
        return result;

    }

    /**
     * HttpPut 发送请求
     *
     * @param urlHost   请求服务器的域名：xxx-system-api
     * @param putBodyStr 请求的参数，参数名称请参照API文档
     * @return
     */
    public boolean doPutRequest(String urlHost, String putBodyStr) {
        // String form of the JSON PUT: the body is sent as given with the JSON content type. The
        // result is true only when putExecute sees status 200.
        if (NullUtil.isNull(urlHost)) {
            return false;
        }

        if (NullUtil.isNull(putBodyStr)) {
            L.d("doPutRequest   putBodyStr== null ");
            return false;
        }
        L.d("doPutRequest() url = " + urlHost + " putBodyStr=" + putBodyStr);
        boolean bRes = putExecute(urlHost, putBodyStr, BODY_TYPE_JSON);

        L.d("doPutRequest() url=" + urlHost + "\t bRes=" + bRes);
        return bRes;
    }

    /** 执行post请求，直接传入参数
     * @param url
     * @param nameValuePairs
     * @param bodyType
     * @return
     */
    public String postExcuteNameValuePair(String url,  List<NameValuePair> nameValuePairs,
                                              int bodyType) {
        // Public executor for a name-value list. UrlEncodedFormEntity encodes the pairs as UTF-8
        // form data, and bodyType only chooses the content-type header in addPostHeaders. The
        // reply is decoded with the charset the response declares, or HttpClient's default when it
        // declares none, and any exception gives null.
        String result = null;
        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            addPostHeaders(httpPost, bodyType);
            //放入设置的参数
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            result = EntityUtils.toString(entity);
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return result;
    }




    /**
     * Cached GET through AndroidHttpUtils.getJsonByGet, which also receives this URL's cache file.
     * When useCache is on and the cache is valid, its content is returned without a request.
     * Exceptions other than AndroidHttpException are only logged and leave the result null.
     */
    public String doGetRequest(String urlHost, HashMap<String, String> paramsMap, boolean useCache, long cacheValidTime) {
        String url = urlHost;
        if (paramsMap == null || paramsMap.isEmpty()) {

        } else {
            String urlParamStr = getUrlParams(paramsMap).toString();
            url = urlHost + "?" + urlParamStr;
        }
        L.d("doGetRequest url = " + url);
        if (NullUtil.isNull(url)) {
            return "";
        }
        File file = null;
        String strGetResult = null;
        try {
            file = AndroidCacheUtils.getCacheFile(mContext, url);
            //先从缓存中取出cache，接口请求成功后，会更新一次cache
            if (useCache && AndroidCacheUtils.isCacheValid(file, cacheValidTime)) {
                strGetResult = AndroidCacheUtils.getCacheContent(mContext, file);
                L.d("doGetRequest useCache = "+useCache+"\t url="+url+"\t result="+strGetResult);
                return strGetResult;
            }

            strGetResult = AndroidHttpUtils.getJsonByGet(mContext, url, file);
        } catch (AndroidHttpException httpE) {
            // Unlike doGetRequestInOkGo, this fallback does not depend on useCache, so a failed
            // request can return cached text even when useCache is off.
            if (file != null && TextUtils.isEmpty(strGetResult)) {
                try {
                    strGetResult = AndroidCacheUtils.getCacheContent(mContext, file);
                } catch (AndroidCacheException cacheE) {
                    MLog.e(TAG, "", cacheE);
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }

        L.d("doGetRequest url=" + url + "\t result=" + strGetResult);
        return strGetResult;
    }

    /**
     * HttpPost 发送请求
     *
     * @param urlHost       请求服务器的域名：xxx-system-api
     * @param paramsMap   请求连接地址拼接的参数
     * @param jsonBodyStr 请求的body参数，json
     * @return
     */
    public String doPostRequest(String urlHost, HashMap<String, String> paramsMap, String jsonBodyStr) {
        // Builds the query string from paramsMap, then URL-encodes the whole JSON text and sends
        // it as a form body. For example, {"a":1} is sent as %7B%22a%22%3A1%7D. If UTF-8 encoding
        // is refused, the string is sent unencoded. As in the two-map overload, the URL ends with
        // ? when paramsMap is empty.
        String httpKeyValue = getUrlParams(paramsMap).toString();
        String url = urlHost + "?" + httpKeyValue;

        L.d("doPostRequest url = " + url + " postBody=" + jsonBodyStr);
        if (NullUtil.isNull(url)) {
            return "";
        }
        if ("null".equals(jsonBodyStr) || NullUtil.isNull(jsonBodyStr)) {
            return "";
        }
        try {
            jsonBodyStr = URLEncoder.encode(jsonBodyStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        String result = postExcecute(url, jsonBodyStr, BODY_TYPE_FORM);

        L.d("doPostRequest url=" + url + "\t result=" + result);
        return result;
    }

    /**
     * HttpPost 发送请求
     *
     * @param urlHost     请求服务器的域名：xxx-system-api
     * @param postbodyStr 请求参数，参数名称请参照API文档
     * @return
     */
    public String doPostRequest(String urlHost, String postbodyStr) {

        // Posts a ready-made string with the form content type. The string is sent as given with
        // no encoding, and a null, empty or "null" body returns "" without a request.
        L.d("doPostRequest url = " + urlHost + " postBody=" + postbodyStr);
        if (NullUtil.isNull(urlHost)) {
            return "";
        }
        if ("null".equals(postbodyStr) || NullUtil.isNull(postbodyStr)) {
            return "";
        }
        String result = postExcecute(urlHost, postbodyStr, BODY_TYPE_FORM);

        L.d("doPostRequest url=" + urlHost + "\t result=" + result);
        return result;
    }



}
