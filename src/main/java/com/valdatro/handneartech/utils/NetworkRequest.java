/*
 * Gives HttpOperation's blocking OperationGet the name request, so the caller waits for the reply,
 * or null after an IOException.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.os.Handler;

/**
 * 同步网络请求：request 同 HttpOperation.OperationGet（"url" 与 "param"），返回报文，失败为 null。
 */
public class NetworkRequest extends HttpOperation {

	public NetworkRequest(Handler handler, Context context) {
		super(handler, context);
	}

	public Object request(Object requestData) {
		return OperationGet(requestData);
	}
}
