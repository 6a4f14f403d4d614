/*
 * A deferred task that hides the host's current view with the host's hide animation, both read
 * when it runs.
 */
package com.valdatro.handneartech.widget;

class DismissRunnable implements Runnable
{
	final CustomToast host;

	DismissRunnable( CustomToast host )
	{
		this.host = host;
	}

	public void run()
	{
		host.hide(host.currentView,host.getHideAnimation());
	}
}
