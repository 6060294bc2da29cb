/*
 * Builds Apache HttpClient instances for Android and classifies the active network. getHttpClient
 * rebuilds the connection parameters and a thread-safe connection manager through setParams on
 * every call. It then wraps them in a DefaultHttpClient with a retry handler and a keep-alive
 * strategy; getSimpleHttpClient and getAndroidHttpClient are lighter alternatives. A WAP proxy
 * host is kept in a field, set either from the system proxy settings or to a fixed host. The
 * public getPsType maps the active network to WIFI, WAP or NET, asking ApnUtil for the default APN
 * on mobile networks.
 */
package com.obnerel.commonsurport.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.http.AndroidHttpClient;
import android.telephony.TelephonyManager;


import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * Http Client 管理类
 * <p>
 * 请理好APN设置{@link #setWapDefaultProxy()}
 * </p>
 */
public class HttpClientManager {

    /**
     * The positive codes come from the private getPsType(NetworkInfo). WAP and NET are the
     * negative codes the public getPsType returns for anything that is not wifi, and
     * TYPE_NEED_INIT is psType's value before any lookup.
     */
    public interface NetType {
        int TYPE_UNKNOWN = 0;
        int TYPE_WIFI = 1;
        int TYPE_2G = 2;
        int TYPE_3G = 3;
        int TYPE_4G = 4;

        int TYPE_NEED_INIT = -1;
        int NET = -2;
        int WAP = -3;
    }

    // 每个路由最大连接数
    private static final int MAX_ROUTE_CONNECTIONS = 30;

    // 最大总共连接数
    private static final int MAX_TOTAL_CONNECTIONS = 10;
    /**
     * All three timeouts are in milliseconds (15 s). WAIT_TIMEOUT is how long a request waits to
     * get a connection from the pool.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 15000;
    private static final int WAIT_TIMEOUT = 15000;

    private static HttpClientManager instance;

    private HttpParams mHttpParams;

    private static final String TAG = "HttpClientManager";

    /**
     * Null whenever the system reports no usable proxy. It is only read back through
     * getWapDefaultProxy and is not attached to any client this class builds.
     */
    private HttpHost mDefaulthttpHostProxy;

    /**
     * Static, so every constructor call replaces the Context that all instances use, including
     * getAndroidHttpClient.
     */
    private static Context mContext;
    /**
     * Replaced by every setParams call; it stays at its previous value, null the first time, if
     * building the scheme registry throws.
     */
    public ClientConnectionManager ccm;
    /**
     * Written only by the public getPsType, and holds the code from its latest call.
     */
    private static int psType = NetType.TYPE_NEED_INIT;

    public HttpClientManager(Context context) {
        mContext = context;
    }

    private static NetworkInfo getActiveNetworkInfo(final Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static HttpClientManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClientManager(context);
        }
        return instance;
    }

    /**
     * 根据网络信息判断网络类型
     */
    private static int getPsType(final NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return NetType.TYPE_UNKNOWN;
        }

        int type = info.getType();
        if (ConnectivityManager.TYPE_WIFI == type) {
            return NetType.TYPE_WIFI;
        }

        if (ConnectivityManager.TYPE_MOBILE == type) { // mobile Type
            int netType = info.getSubtype();
            switch (netType) {
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return NetType.TYPE_3G;
                default:
                    return NetType.TYPE_2G;
            }
        }

        if (ConnectivityManager.TYPE_WIMAX == type) {
            return NetType.TYPE_4G;
        }

        return NetType.TYPE_UNKNOWN;
    }

    /**
     * Only mobile networks can be WAP. Because ApnUtil treats a missing default APN as WAP, a
     * mobile connection with no preferred APN row returns true.
     */
    private static boolean isWap(final NetworkInfo info, final Context context) {
        if (info == null) {
            return false;
        }

        int type = info.getType();
        if (ConnectivityManager.TYPE_MOBILE == type) {
            if (ApnUtil.getInstance(context).isWap()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds new params each call: at most 10 connections in total, 30 per route by default, and
     * 10 * 5 = 50 for the localhost:80 route. The per-route figures only matter below the total
     * cap. It registers plain http on port 80 and https on 443, and any exception is swallowed.
     */
    private void setParams() {
        mHttpParams = new BasicHttpParams();
        ConnManagerParams.setMaxTotalConnections(mHttpParams, MAX_TOTAL_CONNECTIONS);
        ConnManagerParams.setTimeout(mHttpParams, WAIT_TIMEOUT);
        ConnPerRouteBean connPerRoute = new ConnPerRouteBean(MAX_ROUTE_CONNECTIONS);
        ConnManagerParams.setMaxConnectionsPerRoute(mHttpParams, connPerRoute);
        HttpHost localhost = new HttpHost("localhost", 80);
        connPerRoute.setMaxForRoute(new HttpRoute(localhost), MAX_TOTAL_CONNECTIONS * 5);
        HttpConnectionParams.setConnectionTimeout(mHttpParams, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(mHttpParams, READ_TIMEOUT);
        try {
            SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
            ccm = new ThreadSafeClientConnManager(mHttpParams, schemeRegistry);
        } catch (Exception e) {
        }
    }

    /**
     * 获取AndroidHttpClient
     */
    public AndroidHttpClient getAndroidHttpClient() {
        // Passes no user agent. The returned AndroidHttpClient must be closed by the caller when
        // done.
        return AndroidHttpClient.newInstance(null, mContext);
    }

    public HttpClient getHttpClient() {
        // setParams runs first on every call, so each client gets its own new params and
        // connection manager rather than sharing one.
        setParams();
        DefaultHttpClient httpClient = new DefaultHttpClient(ccm, mHttpParams);
        // Up to 3 retries, and requestSentRetryEnabled is true, so requests that were already sent
        // may be sent again.
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));

        httpClient.setKeepAliveStrategy(new ConnectionKeepAliveStrategy() {
                // The Keep-Alive header's timeout is taken in seconds and converted to
                // milliseconds, so "timeout=5" keeps the connection for 5000 ms. Values that fail
                // to parse are skipped. Without a usable header, one specific host gets 60 s and
                // all others 30 s.
                public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
                // Honor 'keep-alive' header
                HeaderElementIterator it = new BasicHeaderElementIterator(response.headerIterator(HTTP.CONN_KEEP_ALIVE));
                while (it.hasNext()) {
                    HeaderElement he = it.nextElement();
                    String param = he.getName();
                    String value = he.getValue();
                    if (value != null && param.equalsIgnoreCase("timeout")) {
                        try {
                            return Long.parseLong(value) * 1000;
                        } catch (NumberFormatException ignore) {
                        }
                    }
                }
                // The target host is read from the execution context that the client fills in
                // while running a request.
                HttpHost target = (HttpHost) context.getAttribute("http.target_host");
                if ("hispaceclt.hicloud.com".equalsIgnoreCase(target.getHostName())) {
                    return 60 * 1000;
                } else {
                    return 30 * 1000;
                }
            }
        });
        return httpClient;
    }

    /**
     * 获取简单的HttpClient
     * <p>
     * 返回默认的 DefaultHttpClient，默认的ConnectionManager及默认参数
     * </p>
     */
    public DefaultHttpClient getSimpleHttpClient() {
        // Uses DefaultHttpClient's own connection manager, with only the two timeouts and the same
        // three-retry handler applied.
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT);
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient(httpParams);
        defaultHttpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));
        return defaultHttpClient;
    }

    public HttpHost getWapDefaultProxy() {
        return mDefaulthttpHostProxy;
    }

    /**
     * 设置Wap方式默认的代理
     * <p>
     * 从系统设置读取代理主机和端口，无效时清空默认代理，其它方式可用{@link #setWapDefaultProxy()}
     * </p>
     */
    public void setWapDefaultProxy(Context context) {
        // Reads the system proxy host and port. A null or empty host, or a port of -1, clears the
        // stored proxy instead of keeping an old one.
        String host = Proxy.getHost(context);
        int port = Proxy.getPort(context);
        if (host == null || host.length() <= 0 || port == -1) {
            mDefaulthttpHostProxy = null;
        } else {
            mDefaulthttpHostProxy = new HttpHost(host, port);
        }
    }

    public void setWapDefaultProxy() {
        // Overwrites the stored proxy with a fixed host on port 80, regardless of system settings.
        mDefaulthttpHostProxy = new HttpHost("203.0.113.10", 80);
    }

    public static int getPsType(final Context context) {
        // No active network gives TYPE_UNKNOWN right away. An active network that is not connected
        // gets TYPE_UNKNOWN from the private getPsType, which is not wifi, so it still goes
        // through the WAP check and ends up as WAP or NET.
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return NetType.TYPE_UNKNOWN;
        }
        psType = getPsType(info);
        // Anything that is not wifi, ethernet included, becomes WAP or NET. For example, mobile
        // with default APN "cmwap" gives WAP, "cmnet" gives NET, and any non-mobile type gives
        // NET.
        if (NetType.TYPE_WIFI != psType) {
            if (isWap(info, context))
                return NetType.WAP;
            else
                return NetType.NET;
        }
        return psType;
    }
}
