/*
 * Click listener that asks the activity of the given pay method adapter to refresh.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class PayRefreshClickListener implements View.OnClickListener
{
	final PayMethodAdapter owner;
	
	PayRefreshClickListener( PayMethodAdapter o)
	{
		owner = o;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.activity.refresh();
	}

}
