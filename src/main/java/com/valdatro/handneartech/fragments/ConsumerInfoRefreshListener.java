package com.valdatro.handneartech.fragments;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

class ConsumerInfoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ConsumerInfoFragment fragment;

	ConsumerInfoRefreshListener(ConsumerInfoFragment target) {
		this.fragment = target;
	}

	@Override
	public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		if (fragment.pullToRefreshList.isHeaderShown()) {
			// A pull-down restarts from the first page with the same cardNo and status.
			fragment.requestList(fragment.cardNo, fragment.status);
		} else if (fragment.pullToRefreshList.isFooterShown()) {
			// A pull-up asks for the page after currentPage; the response handler advances
			// currentPage once that page has loaded.
			fragment.requestListPage(fragment.cardNo, fragment.status, fragment.currentPage + 1);
		}
	}
}
