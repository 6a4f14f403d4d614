/*
 * Empties the upclock message screen after messages were marked read. It clears the list data,
 * redraws the adapter, shows the no-content mask and hides the title's right view and the list.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.view.View;

import com.valdatro.handneartech.AppLoader;

class ClearUpclockRunnable implements Runnable
{
	final MessageReadCallback parent;
	
	ClearUpclockRunnable( MessageReadCallback p)
	{
		parent = p;
	}
	
	@Override
	public void run() 
	{
		Activity activity = AppLoader.getInstance().getCurrentActivity();
		if(activity != null)
		{
			// It only acts while the app's current activity is an UpclockMessagesActivity, so
			// nothing changes once the user has left that screen.
			if(activity instanceof UpclockMessagesActivity)
			{
				parent.parent.activity.messages.clear();
				parent.parent.activity.adapter.notifyDataSetChanged();
				parent.parent.activity.maskLayer.showNoContent();
				parent.parent.activity.titleRightView.setVisibility(View.INVISIBLE);
				parent.parent.activity.listView.setVisibility(View.INVISIBLE);
			}
		}		
	}

}
