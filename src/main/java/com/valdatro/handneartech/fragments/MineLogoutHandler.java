/*
 * Completes logout once MineFragment receives the result message. It closes the loading view,
 * stops GetNewMessageService and finishes the activity. It then opens LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and marks the user as logged off in HandNearUserInfo.
 */
package com.valdatro.handneartech.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.utils.HandNearUserInfo;

class MineLogoutHandler extends Handler {

	final MineFragment fragment;

	MineLogoutHandler(MineFragment target) {this.fragment = target;}
	@Override
	public void handleMessage(Message msg) {
		// Dismissed only if it is showing, before either branch runs.
		if (fragment.loadingView.isShowing()) {
			fragment.loadingView.dismiss();
		}
		// Both branches run identical steps, so code 4 and every other code end the session the
		// same way.
		if (msg.what == 4) {
			Intent intent = new Intent(fragment.getActivity(),
					GetNewMessageService.class);
			fragment.getActivity().stopService(intent);
			fragment.getActivity().finish();
			Intent intent2 = new Intent(fragment.getActivity(),
					LoginActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			fragment.getActivity().startActivity(intent2);
			// The logged-on flag is cleared last, after the login screen has been requested.
			HandNearUserInfo.getInstance(fragment.getActivity()).setLogon(false);
		} else {
			Intent intent = new Intent(fragment.getActivity(),
					GetNewMessageService.class);
			fragment.getActivity().stopService(intent);
			fragment.getActivity().finish();
			Intent intent2 = new Intent(fragment.getActivity(),
					LoginActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			fragment.getActivity().startActivity(intent2);
			HandNearUserInfo.getInstance(fragment.getActivity()).setLogon(false);
		}
	}
}
