package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.ToastUtils;

/**
 * Runs on the UI thread after the calling handler was set: tells the user it worked.
 */
class ShowSuccessToastRunnable implements Runnable {
	final NetResponseCallback owner;

	ShowSuccessToastRunnable(NetResponseCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastUtils.showCustomMessage("处理成功");
	}
}
