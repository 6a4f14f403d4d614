/*
 * Closes the card query screen by finishing its activity whenever the attached view is clicked.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class QueryCardCloseListener implements View.OnClickListener
{
	final QueryCardNewActivity activity;
	
	QueryCardCloseListener( QueryCardNewActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}

}
