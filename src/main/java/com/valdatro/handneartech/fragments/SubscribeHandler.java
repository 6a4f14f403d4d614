/*
 * Handler bound to SubscribeFragment that adds no handling of its own and passes each message to
 * the base Handler.
 */
package com.valdatro.handneartech.fragments;

import android.os.Handler;
import android.os.Message;

class SubscribeHandler extends Handler {

	SubscribeFragment fragment;

	SubscribeHandler(SubscribeFragment subscribeFragment){
		this.fragment = subscribeFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

}
