/*
 * Fetches text over HTTP with Apache HttpClient, building a new client with its own settings for
 * each call. getJsonByGet adds headers from HttpDoRequest and decodes the body with the response's
 * charset. When it is given an existing cache file, such as one from
 * AndroidCacheUtils.getCacheFile, it saves the text there. getJsonByPost sends a UTF-8 string body
 * and returns text only for status 200. Caught exceptions are passed to
 * ErrorThrower.throwHttpException.
 */
package com.obnerel.commonsurport.util;

import app.error.ErrorThrower;

import android.content.Context;

import com.obnerel.commonsurport.MyException.AndroidCacheException;
import com.obnerel.commonsurport.MyException.AndroidHttpException;
import com.obnerel.commonsurport.http.HttpDoRequest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class AndroidHttpUtils {
	private static final int DEFAULT_SOCKET_BUFFER_SIZE = 8192;

	/**
	 * 
	 * 向网络获取数据
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            网络地址
	 * @param cacheFile
	 *            缓存文件
	 * @return String json字符串数据
	 * @throws AndroidCacheException
	 * @throws AndroidHttpException
	 */
	public static String getJsonByGet(Context context, String url,
			File cacheFile) throws AndroidCacheException,
			AndroidHttpException {
		String result = null;
		URI uri = null;
		try {
			uri = new URI(url);
		} catch (URISyntaxException e) {
			ErrorThrower.throwHttpException(e);
		}
		HttpGet request = new HttpGet(uri);
		BasicHttpParams params = new BasicHttpParams(); // 这一部分主要是设置参数
		// The read and connect timeouts are both 20000 ms, Nagle's algorithm is turned off, and
		// the socket buffer is 8192 bytes.
		HttpConnectionParams.setSoTimeout(params, 20000);
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setSocketBufferSize(params,
				DEFAULT_SOCKET_BUFFER_SIZE);
		HttpClient client = new DefaultHttpClient(params);
		HttpResponse response = null;
		try {
			HttpDoRequest.getInstance(context).addGetHeaders(request);
			response = client.execute(request);
		} catch (ClientProtocolException e) {
			ErrorThrower.throwHttpException(e);
		} catch (IOException e) {
			ErrorThrower.throwHttpException(e);
		} catch (Exception e) {
			ErrorThrower.throwHttpException(e);
		}
		try {
			HttpEntity entity = null;
			if (response != null) {
				entity = response.getEntity();
			}
			// A missing entity returns null before anything is written, so an existing cache file
			// keeps its earlier contents.
			if (entity == null) {
				return null;
			}
			// The charset comes from the entity's Content-Type, and UTF-8 is used when that header
			// names none.
			String charset = EntityUtils.getContentCharSet(entity);
			if (charset == null) {
				// 默认charset
				charset = "UTF-8";
			}
			try {
				result = EntityUtils.toString(entity, charset); // 获取服务器响应字符串
			} catch (ParseException e) {
				ErrorThrower.throwHttpException(e);
			} catch (IOException e) {
				ErrorThrower.throwHttpException(e);
			} catch (Exception e) {
				ErrorThrower.throwHttpException(e);
			}
			// The status code is not checked here, so any body that arrives is returned and, when
			// the cache file exists, saved to it.
			if (cacheFile != null && cacheFile.exists()) { // 写入缓存
				FileUtil.saveAsFile(result, cacheFile.getAbsolutePath());
			}
		} finally {
			// Aborting in finally releases the connection on every exit path, including the early
			// null return.
			if (request != null) {
				request.abort();
			}
		}
		return result;
	}

	public static String getJsonByPost(String url, String param)
			throws AndroidHttpException {
		String result = null;
		HttpPost post = new HttpPost(url);
		StringEntity entity = null;
		try {
			// 构造参数体
			entity = new StringEntity(param, HTTP.UTF_8);
		} catch (UnsupportedCharsetException e1) {
			e1.printStackTrace();
			ErrorThrower.throwHttpException(e1);
		}
		post.setEntity(entity);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(post);
			// Any status other than 200 leaves the try without a value, and the method then
			// returns null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
				return result;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			ErrorThrower.throwHttpException(e);
		} catch (IOException e) {
			e.printStackTrace();
			ErrorThrower.throwHttpException(e);
		}catch(Exception e){
			e.printStackTrace();
			ErrorThrower.throwHttpException(e);
		} finally {
			// Shutting down the connection manager runs even after the return inside try, so each
			// call's client is discarded.
			client.getConnectionManager().shutdown();
		}
		return null;
	}
}
