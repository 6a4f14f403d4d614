/*
 * Callback a BaseActivity runs once its server message is acknowledged: it opens LoginActivity
 * from the activity AppLoader reports as current, then has AppLoader finish its tracked
 * activities.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.LoginActivity;

/**
 * After the server's message: back to the login screen, closing every other activity.
 */
class ResultDialogCallback implements BaseActivity.Callback {
	final ResultDispatcher owner;

	ResultDialogCallback(ResultDispatcher owner) {
		this.owner = owner;
	}

	@Override
	public void callback() {
		Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
		AppLoader.getInstance().getCurrentActivity().startActivity(intent);
		// Finishing comes last because the start call above needs the current activity still alive
		// to launch from.
		AppLoader.getInstance().finishAllActivity();
	}
}
