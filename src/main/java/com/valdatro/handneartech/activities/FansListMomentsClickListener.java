/*
 * Starts MomentsActivity from the fans list activity, with no extras, whenever the attached view
 * is clicked.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class FansListMomentsClickListener implements View.OnClickListener
{
	final FansListActivity activity;

	FansListMomentsClickListener(FansListActivity a)
	{
		activity = a;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, MomentsActivity.class);
		activity.startActivity(intent);

	}

}
