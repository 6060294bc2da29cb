package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the OkGo request library, which is not served (HttpDoRequest.doGetRequestInOkGo).
 * Only the members called are here; requests run on OkHttp.
 */
public class OkGo {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetRequest get(String url) {
        return new GetRequest(CLIENT, url);
    }
}
