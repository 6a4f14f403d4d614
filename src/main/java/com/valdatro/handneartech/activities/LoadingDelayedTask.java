/*
 * Timer task that, when it fires, sends an empty message with what = 1 to the loading activity's
 * delay handler.
 */
package com.valdatro.handneartech.activities;

import java.util.TimerTask;

class LoadingDelayedTask extends TimerTask
{
	final LoadingActivity activity;

	LoadingDelayedTask(LoadingActivity a)
	{
		activity = a;
	}

	@Override
	public void run()
	{
		activity.delayHandler.sendEmptyMessage(1);
	}

}
