package com.valdatro.handneartech.utils;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * 网络请求结果的 Handler 基类。HttpClientConnector 以发请求时的 currentType 作为 what 把结果发过来。
 */
public class BaseHandler extends Handler {
	private WeakReference<Activity> ownerRef;
	private int currentType;

	public BaseHandler() {
	}

	public BaseHandler(Activity owner) {
		ownerRef = new WeakReference<Activity>(owner);
	}

	public int getCurrentType() {
		return currentType;
	}

	public void setCurrentType(int currentType) {
		this.currentType = currentType;
	}
}
