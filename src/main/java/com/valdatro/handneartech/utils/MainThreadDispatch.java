package com.valdatro.handneartech.utils;

class MainThreadDispatch implements Runnable
{
	final MainThreadRelayCallback handler;
	final Object message;

	MainThreadDispatch(MainThreadRelayCallback handler, Object message)
	{
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void run()
	{
		// Runs on the main thread once MainThreadRelayCallback has posted it.
		handler.delegate.SynDealwithFunc(message);
	}
}
