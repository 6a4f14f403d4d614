/*
 * Opens the card search screen by starting QueryCardSearchActivity from the card query activity
 * when the attached view is clicked.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class QueryCardSearchClickListener implements View.OnClickListener
{
	final QueryCardNewActivity activity;

	QueryCardSearchClickListener(QueryCardNewActivity a)
	{
		activity = a;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, QueryCardSearchActivity.class));
	}

}
