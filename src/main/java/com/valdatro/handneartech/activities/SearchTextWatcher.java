/*
 * Updates the right text view's label after each edit: "取消" while the search box is empty and "搜索"
 * once it holds text. The edit is then passed on to the activity's editTextChangeListener, if one
 * is set.
 */
package com.valdatro.handneartech.activities;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{
	final BaseActivity activity;

	SearchTextWatcher(BaseActivity a)
	{
		activity = a;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (activity.searchEditText.getText().toString().length() == 0)
		{
			activity.rightTv.setText("取消");
		}
		else
		{
			activity.rightTv.setText("搜索");
		}
		if (activity.editTextChangeListener != null)
			activity.editTextChangeListener.afterTextChanged(s);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}
}
