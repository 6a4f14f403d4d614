/*
 * Handler for MineFragment that reads the message code but takes no action for any message.
 */
package com.valdatro.handneartech.fragments;

import android.os.Handler;
import android.os.Message;

class MineMessageHandler extends Handler {

	final MineFragment fragment;

	MineMessageHandler(MineFragment target) {this.fragment = target;}
	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
	}
}
