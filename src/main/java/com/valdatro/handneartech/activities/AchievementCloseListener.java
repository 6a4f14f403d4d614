/*
 * Closes the achievement census screen by finishing the activity it holds whenever the attached
 * view is clicked.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class AchievementCloseListener implements View.OnClickListener
{
	final AchievementCensusActivity activity;
	
	AchievementCloseListener( AchievementCensusActivity a)
	{
		activity = a;
	}
	
	public void onClick(View v) 
	{
		activity.finish();
	}

}
