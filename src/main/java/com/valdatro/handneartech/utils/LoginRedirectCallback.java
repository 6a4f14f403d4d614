/*
 * Dialog action callback that sends the user to LoginActivity: it starts that screen from
 * AppLoader's current activity, then calls finishAllActivity.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class LoginRedirectCallback implements BaseFragmentActivity.ActionCallback
{
	private final ResultDispatchTask task;

	LoginRedirectCallback(ResultDispatchTask result_dispatch_task)
	{
		task = result_dispatch_task;
	}

	@Override
	public void callback()
	{
		// The current activity is the launch context, so it must still be non-null when the
		// callback runs.
		Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
		AppLoader.getInstance().getCurrentActivity().startActivity(intent);
		AppLoader.getInstance().finishAllActivity();
	}
}
