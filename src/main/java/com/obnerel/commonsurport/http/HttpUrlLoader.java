/*
 * Returns the JSON text for a URL, serving a still-fresh cached copy when asked to and otherwise
 * doing an HTTP GET that is handed the cache file. If the GET fails, it falls back to whatever the
 * cache file holds. The two overloads share this flow and differ only in the freshness window: one
 * fixes it, the other takes it from the caller. Errors while finding or checking the cache are
 * printed and swallowed, so a cache fault just leads to a network fetch.
 */
package com.obnerel.commonsurport.http;

import android.content.Context;
import android.text.TextUtils;

import com.obnerel.commonsurport.MyException.AndroidCacheException;
import com.obnerel.commonsurport.MyException.AndroidHttpException;
import com.obnerel.commonsurport.MyException.AndroidServerException;
import com.obnerel.commonsurport.util.AndroidCacheUtils;
import com.obnerel.commonsurport.util.AndroidHttpUtils;

import java.io.File;

public class HttpUrlLoader {
    public static String getJsonByUrl(Context context, String resUrl, boolean useCache) throws AndroidHttpException, AndroidServerException {
        String json = null;
        File cacheFile = null;
        try {
            cacheFile = AndroidCacheUtils.getCacheFile(context, resUrl);
            // The fixed window is 30 * 60 * 1000 = 1,800,000, which is thirty minutes when read as
            // milliseconds.
            if (useCache && AndroidCacheUtils.isCacheValid(cacheFile, 30 * 60 * 1000)) {
                return AndroidCacheUtils.getCacheContent(context, cacheFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            json = AndroidHttpUtils.getJsonByGet(context, resUrl, cacheFile);
        } catch (AndroidHttpException e) {
            // Fall back to the cached copy when the request fails
            if (cacheFile != null && TextUtils.isEmpty(json)) {
                try {
                    json = AndroidCacheUtils.getCacheContent(context, cacheFile);
                } catch (AndroidCacheException ee) {
                    throw new AndroidHttpException(ee);
                }
            } else {
                throw e;
            }
        } catch (AndroidCacheException e) {
            // Cache errors raised inside the GET are wrapped so callers only ever see the two
            // declared exception types.
            throw new AndroidHttpException(e);
        }
        // A failed request with no cache file to fall back to throws.
        return json;
    }

    public static String getJsonByUrl(Context context, String resUrl, boolean useCache, long cacheTime) throws AndroidHttpException, AndroidServerException {
        String json = null;
        File cacheFile = null;
        try {
            cacheFile = AndroidCacheUtils.getCacheFile(context, resUrl);
            // With useCache false the freshness check is skipped, but cacheFile is still passed to
            // the GET and still serves as the fallback.
            if (useCache && AndroidCacheUtils.isCacheValid(cacheFile, cacheTime)) {
                return AndroidCacheUtils.getCacheContent(context, cacheFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            json = AndroidHttpUtils.getJsonByGet(context, resUrl, cacheFile);
        } catch (AndroidHttpException e) {
            // Fall back to the cached copy when the request fails
            if (cacheFile != null && TextUtils.isEmpty(json)) {
                try {
                    json = AndroidCacheUtils.getCacheContent(context, cacheFile);
                } catch (AndroidCacheException ee) {
                    throw new AndroidHttpException(ee);
                }
            } else {
                throw e;
            }
        } catch (AndroidCacheException e) {
            throw new AndroidHttpException(e);
        }
        return json;
    }

}
