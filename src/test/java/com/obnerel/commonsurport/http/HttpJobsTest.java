/*
 * Exercises the HTTP layer against a local MockWebServer. It covers the three clients of
 * HttpClientManager, every request method of HttpDoRequest with its headers and encodings, and the
 * cached GET paths of HttpDoRequest, HttpUrlLoader and AndroidHttpUtils. It also covers
 * ConnectChecker's network types and ApnUtil reading APNs from a fake telephony provider.
 * Responses are queued on the server in the order the calls take them, and recorded requests are
 * taken back in the same order to check method, path, headers and body. The cache tests first
 * fetch live, then shut the server down so that only answers stored by the earlier calls can come
 * back.
 */
package com.obnerel.commonsurport.http;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.obnerel.commonsurport.MyException.AndroidHttpException;
import com.obnerel.commonsurport.util.AndroidHttpUtils;
import com.obnerel.commonsurport.util.AndroidCacheUtils;
import com.obnerel.commonsurport.util.MD5;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkInfo;

/** H1 to H6: clients, requests, cached loads, connectivity and APN, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpJobsTest {
    private Application app;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the singletons keep the first Context they are given; each test has a new one
        for (Class<?> c : new Class<?>[] {HttpDoRequest.class, HttpClientManager.class, ApnUtil.class}) {
            // Each singleton's static field is cleared so that getInstance binds to this test's
            // application; ApnUtil keeps its instance in apnUtil, the others in instance.
            Field f = c.getDeclaredField(c == ApnUtil.class ? "apnUtil" : "instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // The token stored here is what the requests carry as the x-access-token header, as
        // checked below.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(HttpDoRequest.PRE_KEY_DEVICE_TOKEN, "device-token").commit();
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String url(String path) {
        return server.url(path).toString();
    }

    @Test
    public void httpClientManagerClientsReachTheServer() throws Exception {
        // The three bodies are served in queue order, one to each client, which the three
        // takeRequest paths confirm.
        server.enqueue(new MockResponse().setBody("pooled"));
        server.enqueue(new MockResponse().setBody("simple"));
        server.enqueue(new MockResponse().setBody("android"));
        HttpClientManager manager = HttpClientManager.getInstance(app);
        HttpResponse pooled = manager.getHttpClient().execute(new HttpGet(url("/a")));
        assertEquals(200, pooled.getStatusLine().getStatusCode());
        assertEquals("pooled", EntityUtils.toString(pooled.getEntity()));
        assertEquals("simple", EntityUtils.toString(manager.getSimpleHttpClient().execute(new HttpGet(url("/b"))).getEntity()));
        assertEquals("android", EntityUtils.toString(manager.getAndroidHttpClient().execute(new HttpGet(url("/c"))).getEntity()));
        assertEquals("/a", server.takeRequest().getPath());
        assertEquals("/b", server.takeRequest().getPath());
        assertEquals("/c", server.takeRequest().getPath());

        manager.setWapDefaultProxy();
        // The no-argument form sets a fixed WAP proxy host; the form taking a context reads the
        // system proxy, and since Robolectric sets none, the proxy becomes null.
        assertEquals("203.0.113.10", manager.getWapDefaultProxy().getHostName());
        manager.setWapDefaultProxy(app);
        assertNull("no system proxy is set", manager.getWapDefaultProxy());
    }

    @Test
    public void networkTypesFollowTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, "WIFI", "\"home\"");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // Wifi is both the active network and the one registered for TYPE_WIFI, so either kind of
        // lookup finds it.
        assertEquals(HttpClientManager.NetType.TYPE_WIFI, HttpClientManager.getPsType(app));
        ConnectChecker checker = ConnectChecker.getInstance();
        assertTrue(checker.isConnected(app));
        assertTrue(checker.isWifiConnected(app));
        assertEquals(ConnectChecker.NET_WIFI, checker.getNetType(app));

        NetworkInfo mobile = network(ConnectivityManager.TYPE_MOBILE, "MOBILE", "cmwap");
        shadowOf(cm).setActiveNetworkInfo(mobile);
        // Wifi is unregistered so that no check can still see it, leaving only the mobile network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        assertTrue(ConnectChecker.isGprsEnable(app));
        assertFalse(checker.isWifiConnected(app));
        // For the mobile network, the type string comes from the extra info, here "cmwap".
        assertEquals("cmwap", checker.getNetTypeStr(app));
        assertEquals(ConnectChecker.NET_NONET, checker.getNetType(app));
        // No APN provider is registered in this test, so nothing can be read.
        assertEquals("no APN can be read, so the mobile link counts as wap", HttpClientManager.NetType.WAP,
                HttpClientManager.getPsType(app));

        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(checker.isConnected(app));
        assertEquals(HttpClientManager.NetType.TYPE_UNKNOWN, HttpClientManager.getPsType(app));
        // With no active network the type string is "unKnow", spelled as the code returns it.
        assertEquals("unKnow", checker.getNetTypeStr(app));
    }

    private static NetworkInfo network(int type, String typeName, String extra) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        // The type name is written into the private mTypeName field by reflection, so that
        // getTypeName reports it.
        org.robolectric.util.ReflectionHelpers.setField(info, "mTypeName", typeName);
        shadowOf(info).setExtraInfo(extra);
        return info;
    }

    @Test
    public void httpDoRequestSendsEachMethodWithTheAppHeaders() throws Exception {
        HttpDoRequest request = HttpDoRequest.getInstance(app);
        // Nine responses, one for each successful call below up to the DELETE; the 404 is queued
        // later for the tenth call.
        for (int i = 0; i < 9; i++) {
            server.enqueue(new MockResponse().setBody("ok" + i));
        }
        HashMap<String, String> params = new HashMap<>();
        // A space, a star and a tilde test the encoding: the expected "a%20b%2A~" differs from
        // plain URLEncoder output, which would be "a+b*%7E".
        params.put("q", "a b*~");

        assertEquals("ok0", request.doGetRequest(url("/get"), params));
        RecordedRequest get = server.takeRequest();
        assertEquals("GET", get.getMethod());
        assertEquals("/get?q=a%20b%2A~", get.getPath());
        assertEquals(MD5.getMd5Str("abc"), get.getHeader("secretKey"));
        assertEquals("device-token", get.getHeader("x-access-token"));

        assertEquals("ok1", request.doPostForm(url("/form"), params));
        RecordedRequest form = server.takeRequest();
        assertEquals("POST", form.getMethod());
        assertEquals("application/x-www-form-urlencoded", form.getHeader("content-type"));
        // The form body uses the same percent encoding as the query string.
        assertEquals("q=a%20b%2A~", form.getBody().readUtf8());
        assertEquals("device-token", form.getHeader("x-access-token"));

        assertEquals("ok2", request.doPostJson(url("/json"), new JSONObject("{\"k\":\"v\"}")));
        RecordedRequest json = server.takeRequest();
        assertEquals("application/json", json.getHeader("content-type"));
        assertEquals("{\"k\":\"v\"}", json.getBody().readUtf8());

        // A map posted as JSON keeps its values raw, with no URL encoding.
        assertEquals("ok3", request.doPostMapInJson(url("/map"), params));
        assertEquals("a b*~", new JSONObject(server.takeRequest().getBody().readUtf8()).getString("q"));

        assertEquals("ok4", request.doPostSoap(url("/soap"), "<s/>"));
        assertEquals("application/soap+xml", server.takeRequest().getHeader("content-type"));

        assertEquals("ok5", EntityUtils.toString(request.doPostXML(url("/xml"), "<x/>")));
        // doPostXML returns the entity rather than a string, and its content type names ISO-8859-1
        // explicitly.
        assertEquals("text/xml;charset=ISO-8859-1", server.takeRequest().getHeader("Content-Type"));

        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("n", "1"));
        pairs.add(new BasicNameValuePair("w", "中文"));
        assertEquals("ok6", request.doPostNameValuePair(url("/pairs"), pairs));
        // Pair values are percent-encoded as UTF-8, three bytes per Chinese character.
        assertEquals("n=1&w=%E4%B8%AD%E6%96%87", server.takeRequest().getBody().readUtf8());

        // PUT and DELETE report success as a boolean instead of returning the body.
        assertTrue(request.doPutRequest(url("/put"), params));
        RecordedRequest put = server.takeRequest();
        assertEquals("PUT", put.getMethod());
        assertEquals("a b*~", new JSONObject(put.getBody().readUtf8()).getString("q"));

        assertTrue(request.doDeleteRequest(url("/delete"), params));
        assertEquals("DELETE", server.takeRequest().getMethod());

        server.enqueue(new MockResponse().setResponseCode(404));
        // A 404 answer makes the delete report false, here with null parameters.
        assertFalse("a non-200 status is a failed delete", request.doDeleteRequest(url("/gone"), null));
        // An empty URL and the JSON text "null" both give an empty string rather than an
        // exception.
        assertEquals("", request.doPostForm("", params));
        assertEquals("", request.doPostJsonRequest(url("/x"), "null"));
    }

    @Test
    public void httpDoRequestCachedGetsAnswerFromTheCacheWhenTheServerIsGone() throws Exception {
        HttpDoRequest request = HttpDoRequest.getInstance(app);
        server.enqueue(new MockResponse().setBody("fresh"));
        server.enqueue(new MockResponse().setBody("okgo"));
        String getUrl = url("/cached");
        String okgoUrl = url("/okgo");
        // The flag and cache time switch on caching: the first call is answered live and its body
        // stored.
        assertEquals("fresh", request.doGetRequest(getUrl, null, true, AndroidCacheUtils.CACHE_TIME_SHORT));
        // The repeat is answered from the cache, and cached text comes back with a trailing
        // newline, which tells it apart from a live answer.
        assertEquals("fresh\n", request.doGetRequest(getUrl, null, true, AndroidCacheUtils.CACHE_TIME_SHORT));
        assertEquals("okgo", request.doGetRequestInOkGo(okgoUrl, null, true, AndroidCacheUtils.CACHE_TIME_SHORT));
        // Two requests in all, the first GET and the OkGo GET; the repeated GET never reached the
        // server.
        assertEquals(2, server.getRequestCount());

        server.shutdown();
        // With the server gone and a cache time of none, the stored copy is still returned as a
        // fallback.
        assertEquals("fresh\n", request.doGetRequest(getUrl, null, true, AndroidCacheUtils.CACHE_TIME_NONE));
        assertEquals("okgo\n", request.doGetRequestInOkGo(okgoUrl, null, true, AndroidCacheUtils.CACHE_TIME_NONE));
        // Without the cache flag the failed OkGo request gives null, while the plain doGetRequest
        // below gives an empty string.
        assertNull(request.doGetRequestInOkGo(okgoUrl, null, false, 0));
        assertEquals("", request.doGetRequest(getUrl, null));
    }

    @Test
    public void httpUrlLoaderFallsBackToItsCache() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"n\":1}"));
        String u = url("/list");
        // The flag asks for caching; the first load is live.
        assertEquals("{\"n\":1}", HttpUrlLoader.getJsonByUrl(app, u, true));
        assertEquals("served from the cache", "{\"n\":1}\n", HttpUrlLoader.getJsonByUrl(app, u, true));
        server.shutdown();
        assertEquals("{\"n\":1}\n", HttpUrlLoader.getJsonByUrl(app, u, false, 0));
        // Same host and port as the closed server but a path never stored, so there is no copy to
        // fall back to.
        String other = "http://127.0.0.1:" + server.getPort() + "/never";
        assertEquals("no cache to fall back to", "", HttpUrlLoader.getJsonByUrl(app, other, false));
    }

    @Test
    public void androidHttpUtilsGetsUpdatingTheCacheAndPosts() throws Exception {
        // The body is GBK bytes and the header names GBK, so the text matches only if the response
        // charset is honoured; the second setBody replaces the first.
        server.enqueue(new MockResponse().setBody("中文").setHeader("Content-Type", "text/plain; charset=GBK")
                .setBody(new okio.Buffer().write("中文".getBytes("GBK"))));
        server.enqueue(new MockResponse().setBody("posted"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        // The cache file is named from the URL, so this yields the same file that getJsonByGet
        // writes to.
        File cache = AndroidCacheUtils.getCacheFile(app, url("/g"));
        assertEquals("中文", AndroidHttpUtils.getJsonByGet(app, url("/g"), cache));
        // The cached copy is stored as text and read back with a trailing newline.
        assertEquals("中文\n", AndroidCacheUtils.getCacheContent(app, cache));
        assertEquals("device-token", server.takeRequest().getHeader("x-access-token"));

        assertEquals("posted", AndroidHttpUtils.getJsonByPost(url("/p"), "a=1"));
        assertEquals("a=1", server.takeRequest().getBody().readUtf8());
        // The third queued response, a 500, makes the post return null.
        assertNull("a non-200 status gives null", AndroidHttpUtils.getJsonByPost(url("/p"), "a=1"));

        try {
            // The space in the host makes the URL invalid, which surfaces as AndroidHttpException.
            AndroidHttpUtils.getJsonByGet(app, "http://bad host/", null);
            fail();
        } catch (AndroidHttpException expected) {
        }
        server.shutdown();
        try {
            // With the server shut down, the failed connection also surfaces as
            // AndroidHttpException.
            AndroidHttpUtils.getJsonByPost(url("/p"), "a=1");
            fail();
        } catch (AndroidHttpException expected) {
        }
    }

    /** The device's telephony provider, holding two APNs with the second preferred. */
    public static class CarriersProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "name", "apn", "type", "current"});
            // Paths ending in preferapn return the single preferred row, id 2, with its apn in
            // upper case; any other query returns both rows.
            if (uri.getPath().endsWith("preferapn")) {
                c.addRow(new Object[] {"2", "China Mobile WAP", "CMWAP", "default", "1"});
            } else {
                c.addRow(new Object[] {"1", "China Mobile", "cmnet", "default", "1"});
                c.addRow(new Object[] {"2", "China Mobile WAP", "cmwap", "default", "1"});
            }
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        /**
         * Records the apn_id value written, so the test can see which APN setDefaultApn chose.
         */
        public int update(Uri uri, ContentValues v, String s, String[] a) { updated = v.getAsString("apn_id"); return 1; }
        static String updated;
    }

    @Test
    public void apnUtilReadsAndSetsTheApn() {
        ApnUtil apn = ApnUtil.getInstance(app);
        // Before the provider is registered no APN can be read, and that state counts as WAP.
        assertTrue("nothing readable counts as wap", apn.isWap());
        assertTrue(apn.getAPNList().isEmpty());

        CarriersProvider provider = new CarriersProvider();
        provider.onCreate();
        // Registered under the telephony authority, so the content URIs queried for APNs resolve
        // to this provider.
        ShadowContentResolver.registerProviderInternal("telephony", provider);
        ApnUtil.ApnNode def = apn.getDefaultAPN();
        assertEquals("2", def.getId());
        // Although the preferred row holds upper case, the default APN comes back as lower-case
        // cmwap with id 2.
        assertEquals("cmwap", def.getApn());
        assertTrue(apn.isWap());
        assertFalse(apn.isNet());
        assertEquals(2, apn.getAPNList().size());
        assertEquals("1", apn.getApn("cmnet").getId());
        // Lookup by apn name is case sensitive, so CMNET finds nothing.
        assertNull(apn.getApn("CMNET"));
        assertTrue(apn.setDefaultApn("1"));
        assertEquals("1", CarriersProvider.updated);
    }
}
