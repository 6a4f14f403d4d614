package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

/**
 * Which end of the list is showing decides the request: the header reloads the first page and the
 * footer asks for pageIndex + 1. No request is made offline.
 */
class AppointmentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final AppointmentSelectProjectActivity activity;

	AppointmentRefreshListener(AppointmentSelectProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!NetworkUtils.hasNetWork()) {
			ToastUtils.show(activity, "TOAST_MSG_NO_NET");
			return;
		}
		if (activity.pullListView.isHeaderShown()) { // 下拉刷新
			activity.loadFirstPage();
		} else if (activity.pullListView.isFooterShown()) {
			activity.loadPage(activity.pageIndex + 1);
		}
	}
}
