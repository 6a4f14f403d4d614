package com.valdatro.handneartech.fragments;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

/**
 * 评论下拉上拉事件监听，下拉一般代表重新请求第一页，上拉则是在现有基础上加载更多
 *
 */
class ConsumerRemarkRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ConsumerRemarkFragment fragment;

	ConsumerRemarkRefreshListener(ConsumerRemarkFragment target) {this.fragment = target;}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.pullToRefreshList.isHeaderShown()) {
			// A pull-down re-requests the first page with the current filters.
			fragment.requestList(fragment.cardNo, fragment.status);
		} else if (fragment.pullToRefreshList.isFooterShown()) {
			// A pull-up asks for the page after currentPage; the response handler advances
			// currentPage once that page has loaded.
			fragment.requestListPage(fragment.cardNo, fragment.status, fragment.currentPage + 1);
		}
	}
}
