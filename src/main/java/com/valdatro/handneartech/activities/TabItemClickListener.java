/*
 * Keeps the category list and the view pager in step: a tapped row's position becomes both the
 * pager's current page and the adapter's checked item.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.adapter.ProjTypeAdapter;

/**
 * 项目分类：点击的分类选中其页面并标为选中
 */
class TabItemClickListener implements AdapterView.OnItemClickListener {
	final NewTechReplaceProjActivity activity;

	TabItemClickListener(NewTechReplaceProjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps before the pager exists are ignored; the list position is used directly as the page
		// index, so both must share the same order.
		if (activity.viewPager != null) {
			activity.viewPager.setCurrentItem(position);
			((ProjTypeAdapter) activity.tabListView.getAdapter()).setCheck(position, true);
			((ProjTypeAdapter) activity.tabListView.getAdapter()).notifyDataSetChanged();
		}
	}
}
