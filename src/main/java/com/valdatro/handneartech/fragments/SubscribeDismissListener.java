/*
 * Dialog button handler for SubscribeFragment; its click only closes the dialog.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class SubscribeDismissListener implements DialogInterface.OnClickListener {

	SubscribeFragment fragment;

	SubscribeDismissListener(SubscribeFragment subscribeFragment){
		this.fragment = subscribeFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
