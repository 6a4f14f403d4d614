/*
 * Pulling from the header reloads the first duty page; any other refresh, such as a pull from the
 * footer, loads the next page.
 */
package com.valdatro.handneartech.fragments;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

class DutyClassedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final DutyClassedFragment fragment;

	DutyClassedRefreshListener(DutyClassedFragment target) {this.fragment = target;}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Checks the view passed in rather than a fragment field.
		if (refreshView.isHeaderShown()) {
			fragment.loadFirstPage();
		} else {
			fragment.loadNextPage();
		}
	}
}
