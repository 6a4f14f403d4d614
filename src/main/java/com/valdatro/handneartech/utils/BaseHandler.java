/*
 * Receives the results of network requests. Each result that is a NetBaseInfo goes to
 * LoginExpiredHandler with its error code and message. A NetInfo with code 200 goes to
 * GlobalDialogHandler with its message. Subclasses read getCurrentType to tell which request the
 * message belongs to.
 */
package com.valdatro.handneartech.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.NetInfo;

import java.lang.ref.WeakReference;

/**
 * 网络请求结果的 Handler 基类。HttpClientConnector 以发请求时的 currentType 作为 what 把结果发过来；
 * 子类先调用 super.handleMessage：网关报文 errCode "-2000"（登录失效）和普通报文 code 200（会话结束）
 * 在这里弹出回到登录页的对话框。
 */
public class BaseHandler extends Handler {
	/**
	 * Held weakly, so a pending message does not keep a finished activity in memory.
	 */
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

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj instanceof NetBaseInfo) {
			NetBaseInfo info = (NetBaseInfo) msg.obj;
			// Runs at once on this handler's thread rather than being posted, for every
			// NetBaseInfo whatever its error code.
			new LoginExpiredHandler(info.getErrCode(), info.getErrMsg()).run();
		} else if (msg.obj instanceof NetInfo && ((NetInfo) msg.obj).getCode() == 200) {
			new GlobalDialogHandler(((NetInfo) msg.obj).getMsg()).handleMessage(msg);
		}
	}
}
