package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.utils.ToastUtils;

/**
 * Runs on the UI thread and shows the server's error message.
 */
class ShowErrorMessageRunnable implements Runnable {
	final NetResponseCallback owner;
	final NetBaseInfo info;

	ShowErrorMessageRunnable(NetResponseCallback owner, NetBaseInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void run() {
		ToastUtils.showCustomMessage(info.getErrMsg());
	}
}
