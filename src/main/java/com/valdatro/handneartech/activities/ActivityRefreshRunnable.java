/*
 * Runnable that, when run, calls refresh on the activity held by the given retry listener.
 */
package com.valdatro.handneartech.activities;

class ActivityRefreshRunnable implements Runnable
{
	final RetryNetworkClickListener parent;
	
	ActivityRefreshRunnable(RetryNetworkClickListener p)
	{
		parent = p;
	}
	
	@Override
	public void run() 
	{
		parent.activity.refresh();		
	}

}
