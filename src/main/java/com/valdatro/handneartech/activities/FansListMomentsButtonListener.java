/*
 * Opens the moments screen by starting MomentsActivity, with no extras, from the fans list
 * activity when the attached view is clicked.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class FansListMomentsButtonListener implements View.OnClickListener
{
	final FansListActivity activity;

	FansListMomentsButtonListener(FansListActivity a)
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
