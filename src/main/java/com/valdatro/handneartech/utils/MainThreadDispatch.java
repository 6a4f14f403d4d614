package com.valdatro.handneartech.utils;

class MainThreadDispatch implements Runnable
{
	final MainThreadCallback2 handler;
	final Object message;

	MainThreadDispatch(MainThreadCallback2 handler, Object message)
	{
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void run()
	{
		// Runs on the main thread once MainThreadCallback2 has posted it.
		handler.delegate.SynDealwithFunc(message);
	}
}
