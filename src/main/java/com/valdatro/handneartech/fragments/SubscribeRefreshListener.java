/*
 * Pull-to-refresh handler for SubscribeFragment's appointment list. A header pull refreshes the
 * appointments, and a footer pull requests the page after currentPage, for example page 3 when
 * currentPage is 2.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.widget.SwipeMenuListView;

class SubscribeRefreshListener implements PullToRefreshBase.d<SwipeMenuListView> {

	SubscribeFragment fragment;

	SubscribeRefreshListener(SubscribeFragment subscribeFragment){
		this.fragment = subscribeFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
		if (fragment.appointmentListView.isHeaderShown()) {
			fragment.refreshAppointments();
		} else if (fragment.appointmentListView.isFooterShown()) {
			fragment.loadAppointmentPage(fragment.currentPage + 1);
		}
	}
}
