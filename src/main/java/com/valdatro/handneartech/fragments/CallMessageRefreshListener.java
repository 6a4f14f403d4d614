/*
 * Pull-to-refresh handler for CallMessageFragment. A header pull reloads the first page and a
 * footer pull loads the next one. In both cases the indicator is set to close after 2000 ms,
 * independent of when the data arrives.
 */
package com.valdatro.handneartech.fragments;

import android.support.v7.widget.RecyclerView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

class CallMessageRefreshListener implements PullToRefreshBase.d<RecyclerView> {

	final CallMessageFragment fragment;

	CallMessageRefreshListener(CallMessageFragment callMessageFragment){
		this.fragment = callMessageFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		if (fragment.refreshView.isHeaderShown()) {
			fragment.loadFirstPage();
			fragment.refreshView.onPostRefreshComplete(2000L);
		} else if (fragment.refreshView.isFooterShown()) {
			fragment.loadNextPage();
			fragment.refreshView.onPostRefreshComplete(2000L);
		}
	}
}
