/*
 * Both request methods return at once: the work runs on HttpTaskExecutor's network pool, the reply
 * goes through parseReply with METHOD_1, and post hands the parsed object to the callback on the
 * main looper.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.ResultCallback;

import java.io.IOException;
import java.util.Map;

/**
 * 在后台线程请求，结果（NetInfo；报文不是 JSON 时 code -1，无返回时 -2）在主线程交给 callback。
 */
public class HttpPostUtils {

	public static void getRequestSyn(final String url, final Map<String, ?> params, final ResultCallback callback) {
		HttpTaskExecutor.executeHttpTask(new Runnable() {
			@Override
			public void run() {
				post(HttpClientConnector.parseReply(HttpClientConnector.httpGetnoThread(url, params, false, false),
						HttpClientConnector.EXTEND_METHOD.METHOD_1), callback);
			}
		});
	}

	public static void postRequestSyn(final String url, final Map<String, ?> params, final ResultCallback callback) {
		HttpTaskExecutor.executeHttpTask(new Runnable() {
			@Override
			public void run() {
				// Starting at null means an IOException still falls through to parseReply and the
				// callback.
				String reply = null;
				try {
					reply = HttpClientConnector.httpPost1(url, JSON.toJSONString(params));
				} catch (IOException e) {
					LogUtil.w("postRequestSyn " + url, e);
				}
				post(HttpClientConnector.parseReply(reply, HttpClientConnector.EXTEND_METHOD.METHOD_1), callback);
			}
		});
	}

	private static void post(final Object info, final ResultCallback callback) {
		// A Handler bound to the main looper runs the callback there, whatever thread called post.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.SynDealwithFunc(info);
			}
		});
	}
}
