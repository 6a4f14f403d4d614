/*
 * Timer task that, when it fires, sends an empty message with what = 0 to the loading activity's
 * delay handler.
 */
package com.valdatro.handneartech.activities;

import java.util.TimerTask;

class LoadingMessageTask extends TimerTask
{
	final LoadingActivity activity;

	LoadingMessageTask(LoadingActivity a)
	{
		activity = a;
	}

	@Override
	public void run()
	{
		activity.delayHandler.sendEmptyMessage(0);
	}

}
