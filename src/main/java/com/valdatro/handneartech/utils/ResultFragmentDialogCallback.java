/*
 * Callback a BaseFragmentActivity runs once its server message is acknowledged: it starts
 * LoginActivity from AppLoader's current activity, then asks AppLoader to finish every activity it
 * tracks.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.LoginActivity;

/**
 * After the server's message: back to the login screen, closing every other activity.
 */
class ResultFragmentDialogCallback implements BaseFragmentActivity.ActionCallback {
	final ResultDispatcher owner;

	ResultFragmentDialogCallback(ResultDispatcher owner) {
		this.owner = owner;
	}

	@Override
	public void callback() {
		Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
		AppLoader.getInstance().getCurrentActivity().startActivity(intent);
		// Runs after startActivity so the launching activity has not been finished yet.
		AppLoader.getInstance().finishAllActivity();
	}
}
