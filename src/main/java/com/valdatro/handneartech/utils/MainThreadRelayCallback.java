/*
 * Wraps another ResultCallback so that each result is posted to AppLoader's main-thread handler
 * and handled there, not on the thread that delivered it.
 */
package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.ResultCallback;

final class MainThreadRelayCallback implements ResultCallback
{
	final ResultCallback delegate;

	MainThreadRelayCallback(ResultCallback delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public void SynDealwithFunc(Object data)
	{
		// Returns without waiting; MainThreadDispatch gets this relay and the data, and runs later
		// on the handler's thread.
		AppLoader.getmMainThreadHandler().post(new MainThreadDispatch(this, data));
	}

}
