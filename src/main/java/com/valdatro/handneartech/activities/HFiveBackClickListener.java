/*
 * Closes the HFiveActivity it was built with, whichever view this listener is attached to.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class HFiveBackClickListener
		implements View.OnClickListener
{
	final HFiveActivity activity;

	HFiveBackClickListener(HFiveActivity paramHFiveActivity)
	{
		this.activity = paramHFiveActivity;
	}

	@Override
	public void onClick(View paramView)
	{
		this.activity.finish();
	}
}
