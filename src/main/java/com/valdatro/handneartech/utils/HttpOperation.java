/*
 * Both request paths read the same two map keys and build the body with toJson; only OperationPut
 * uses the handler and context, which stay null after the no-argument constructor.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.callback.HttpOperationInterface;

import java.io.IOException;
import java.util.Map;

/**
 * 网络操作：参数为 Map，"url" 为地址，"param" 为请求内容（Map 按 JSON 发送，字符串原样发送）。
 * OperationGet 同步请求并返回报文（失败为 null）；OperationPut 在后台请求，结果发给 handler（what 4，obj 为报文；
 * 出错 what 200）。子类（登录、发表微说）改写这些方法。
 */
public class HttpOperation implements HttpOperationInterface {
	private Handler handler;
	private Context context;

	public HttpOperation() {
	}

	public HttpOperation(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public int OperationPut(Object obj) {
		Map<?, ?> map = (Map<?, ?>) obj;
		HttpClientConnector.httpPosthasThread1((String) map.get("url"), toJson(map.get("param")), context, handler);
		// The return is always 0; the outcome arrives only through the handler.
		return 0;
	}

	@Override
	public Object OperationGet(Object obj) {
		Map<?, ?> map = (Map<?, ?>) obj;
		try {
			return HttpClientConnector.httpPost1((String) map.get("url"), toJson(map.get("param")));
		} catch (IOException e) {
			LogUtil.w("OperationGet", e);
			return null;
		}
	}

	@Override
	public Object ToDealWith(Object obj) {
		return obj;
	}

	/**
	 * A String or null passes through unchanged; anything else, such as a Map holding id 1, is
	 * serialized by fastjson to {"id":1}.
	 */
	private static String toJson(Object param) {
		if (param == null || param instanceof String) {
			return (String) param;
		}
		return JSON.toJSONString(param);
	}
}
