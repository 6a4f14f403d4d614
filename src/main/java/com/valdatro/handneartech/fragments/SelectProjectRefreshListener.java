/*
 * Pull-to-refresh listener for SelectProjectFragment's list: a header pull sets pendingBroadcast
 * to 1 and reloads the first page, and a footer pull loads the page after fragment.pageNum.
 */
package com.valdatro.handneartech.fragments;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

class SelectProjectRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final SelectProjectFragment fragment;

	SelectProjectRefreshListener(SelectProjectFragment selectProjectFragment) {
		super();
		this.fragment = selectProjectFragment;
	}

	public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		// When neither the header nor the footer is shown, the refresh does nothing.
		if (fragment.refreshListView.isHeaderShown()) {
			fragment.pendingBroadcast = 1;
			fragment.loadFirstPage();
		} else if (fragment.refreshListView.isFooterShown()) {
			fragment.loadPage(fragment.pageNum + 1);
		}
	}
	
}
