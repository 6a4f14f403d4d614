/*
 * Keeps the project tabs and the pager in step. Tapping a tab moves the view pager to the same
 * position, then marks that tab checked in the tab adapter and redraws it.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.adapter.ProjTypeAdapter;

class ProjectTabItemClickListener implements AdapterView.OnItemClickListener
{
	final OrderSelectProjectActivity activity;

	ProjectTabItemClickListener(OrderSelectProjectActivity a)
	{
		activity = a;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view, final int position, long id)
	{
		// Before the view pager exists, a tab tap changes nothing.
		if (activity.viewPager != null)
		{
			activity.viewPager.setCurrentItem(position);
			((ProjTypeAdapter) activity.tabList.getAdapter()).setCheck(position, true);
			((ProjTypeAdapter) activity.tabList.getAdapter()).notifyDataSetChanged();
		}

	}
}
