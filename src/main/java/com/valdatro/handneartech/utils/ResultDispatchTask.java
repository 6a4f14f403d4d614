/*
 * Runs after each HTTP request, posted through the request's Handler, and reacts to two special
 * result codes through AppLoader's current activity.
 */
package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.BaseFragmentActivity;

class ResultDispatchTask
	implements Runnable
{
	final int code;
	final String message;
	final HttpRequestTask owner;

	ResultDispatchTask(
			HttpRequestTask httprequesttask,
			int i,
			String s)
	{
		owner = httprequesttask;
		code = i;
		message = s;
	}

	@Override
	public void run()
	{
		// Code 200 shows the server message in a global dialog, with
		// ResultDispatchActivityCallback for a BaseActivity and LoginRedirectCallback for a
		// BaseFragmentActivity. -2000 asks the activity to checkUpdate. Every other code,
		// including the failure codes -1 and -2, does nothing, as does a missing current activity
		// or one of neither base type.
		if (code == 200)
		{
			if (AppLoader.getInstance().getCurrentActivity() != null)
			{
				if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity)
					((BaseActivity)AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message, new ResultDispatchActivityCallback(this));
				else
				if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity)
					((BaseFragmentActivity)AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message, new LoginRedirectCallback(this));
			}
		} else
		if (code == -2000)
			if (AppLoader.getInstance().getCurrentActivity() != null)
				if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity)
					((BaseActivity)AppLoader.getInstance().getCurrentActivity()).checkUpdate();
				else
				if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity)
					((BaseFragmentActivity)AppLoader.getInstance().getCurrentActivity()).checkUpdate();
	}
}
