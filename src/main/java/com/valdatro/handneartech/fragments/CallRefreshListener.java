/*
 * Routes pull-to-refresh gestures on the CallUnMessageFragment list: a shown header reloads the
 * first page, and a shown footer loads the next one.
 */
package com.valdatro.handneartech.fragments;

import android.support.v7.widget.RecyclerView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

class CallRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

	final CallUnMessageFragment fragment;

	CallRefreshListener(CallUnMessageFragment target) {this.fragment = target;}
	@Override
	public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// If neither header nor footer is shown, nothing is loaded.
		if (fragment.refreshView.isHeaderShown()) {
			fragment.loadFirstPage();
			// The indicator closes after 2000 ms whether or not the load has finished.
			fragment.refreshView.onPostRefreshComplete(2000L);
		} else if (fragment.refreshView.isFooterShown()) {
			fragment.loadNextPage();
			fragment.refreshView.onPostRefreshComplete(2000L);
		}
	}
}
