package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.ExpandableListView;

class BatchFeeGroupClickListener
		implements ExpandableListView.OnGroupClickListener
{
	final BatchFeeActivity activity;

	BatchFeeGroupClickListener(BatchFeeActivity paramActivity)
	{
		this.activity = paramActivity;
	}

	// 消费分组点击，保持分组一直展开
	@Override
	public boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong)
	{
		// Returning true consumes the click, so a tap never collapses a group and groups stay
		// expanded.
		return true;
	}
}
