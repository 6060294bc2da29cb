/*
 * Builds an OkHttp GET for a URL, keeps a tag and cache mode, and runs the call blocking, adding a
 * no-cache header for NO_CACHE.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkGo's GET request (see com.lzy.okgo.OkGo): a tag, a cache mode and a blocking
 * execute on OkHttp.
 */
public class GetRequest {

    private final OkHttpClient client;
    private final Request.Builder builder;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    public GetRequest(OkHttpClient client, String url) {
        this.client = client;
        this.builder = new Request.Builder().url(url).get();
    }

    public GetRequest tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public GetRequest cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public Response execute() throws IOException {
        Request.Builder request = builder;
        if (cacheMode == CacheMode.NO_CACHE) {
            request = builder.header("Cache-Control", "no-cache");
        }
        return client.newCall(request.build()).execute();
    }
}
