/*
 * Sets the label of the activity's right text view as the search box gains or loses focus, and
 * stops that view from taking focus itself.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener
{
	final BaseActivity activity;

	SearchFocusChangeListener(BaseActivity a)
	{
		activity = a;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			activity.rightTv.setText("搜索");
			activity.rightTv.setFocusable(false);
			activity.rightTv.setFocusableInTouchMode(false);

			// With focus, the label stays "搜索" only while the box holds text. An empty box, and
			// any loss of focus, show "取消".
			if (activity.searchEditText.getText().toString().length() == 0)
			{
				activity.rightTv.setText("取消");
			}

		}
		else
		{
			activity.rightTv.setText("取消");
		}
	}

}
