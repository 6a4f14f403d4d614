/*
 * Goes to the login screen when a BaseActivity runs this callback. It starts LoginActivity from
 * AppLoader's current activity, then calls finishAllActivity; the stored user id is not changed
 * here.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class ResultDispatchActivityCallback implements BaseActivity.Callback {
	final ResultDispatchTask task;

	ResultDispatchActivityCallback(ResultDispatchTask resultdispatchtask) {
		task = resultdispatchtask;
	}

	@Override
	public void callback() {
		Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
		// Launched before finishAllActivity, so the current activity is still there to start it
		// from.
		AppLoader.getInstance().getCurrentActivity().startActivity(intent);
		AppLoader.getInstance().finishAllActivity();
	}
}
