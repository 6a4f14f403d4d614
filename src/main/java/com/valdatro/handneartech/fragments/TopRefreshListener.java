/*
 * Reacts only to pulls from the header. When offline it closes the refresh indicator at once. When
 * online it schedules closing after 500 ms and rebuilds the adapter data.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.NewScrollView;

/**
 * 顶部界面下拉刷新监听，下拉一般将重新加载数据
 *
 */
class TopRefreshListener implements PullToRefreshBase.OnRefreshListener<NewScrollView> {

	final TopFragment fragment;

	TopRefreshListener(TopFragment target) {this.fragment = target;}
	@Override
	public void onRefresh(PullToRefreshBase<NewScrollView> refreshView) {
		if (fragment.refreshScrollView.isHeaderShown()) {
			// Offline, nothing is reloaded.
			if (!NetworkUtils.isNetworkerConnect()) {
				fragment.refreshScrollView.onRefreshComplete();
			} else {
				// The 500 ms close is scheduled before the reload starts, so it does not wait for
				// the data.
				fragment.refreshScrollView.onPostRefreshComplete(500L);
				fragment.GenerateAdapterData();
			}

		}
	}
}
