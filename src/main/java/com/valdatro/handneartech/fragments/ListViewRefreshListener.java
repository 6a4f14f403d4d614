/*
 * Pull-to-refresh handler for BaseRefreshableListFragment's list. A header pull calls refresh and
 * a footer pull calls loadMore.
 */
package com.valdatro.handneartech.fragments;

import android.widget.ListView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

class ListViewRefreshListener implements PullToRefreshBase.d<ListView> {

	BaseRefreshableListFragment fragment;

	ListViewRefreshListener(BaseRefreshableListFragment baseRefreshableListFragment){
		this.fragment = baseRefreshableListFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// When the network status is -1, no request is made. The indicator closes after 100 ms and
		// an error toast is shown, so the pull just ends.
		if (NetworkUtils.getNetworkerStatus() == -1) {
			fragment.refreshListView.onPostRefreshComplete(100L);
			ToastUtils.showCustomMessage(AppLoader.getInstance().getString(R.string.order_list_network_error));
			return;
		}

		if (fragment.refreshListView.isHeaderShown()) {
			// 进行刷新动作
			fragment.refresh();
		} else if (fragment.refreshListView.isFooterShown()) {
			// 进行分页动作
			fragment.loadMore();
		}
	}
}
