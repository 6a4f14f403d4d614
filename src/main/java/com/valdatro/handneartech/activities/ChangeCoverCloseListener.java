/*
 * Closes the change-cover screen by finishing the activity it holds whenever the attached view is
 * clicked.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class ChangeCoverCloseListener implements View.OnClickListener
{
	final ChangeMomentsCoverActivity activity;
	
	ChangeCoverCloseListener( ChangeMomentsCoverActivity a)
	{
		activity = a;
	}
	
	public void onClick(View v) 
	{
		activity.finish();
	}

}
