/*
 * Handles pull-to-refresh on the card grid. A footer pull loads more data and a header pull
 * reloads it, each only when the network check passes. Otherwise the refresh is ended through
 * onPostRefreshComplete(2000).
 */
package com.valdatro.handneartech.activities;

import android.widget.GridView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class QueryCardPullListener implements PullToRefreshBase.OnRefreshListener<GridView>
{
	final QueryCardNewActivity activity;

	QueryCardPullListener(QueryCardNewActivity a)
	{
		activity = a;
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView)
	{
		// The footer is tested first, so if both report shown, the load-more path wins.
		if (activity.listView.isFooterShown())
		{
			if (NetworkUtils.checkNetWorkWithToast())
				activity.LoadingData();
			else
				activity.listView.onPostRefreshComplete(2000);
		}
		else if (activity.listView.isHeaderShown())
		{
			if (NetworkUtils.checkNetWorkWithToast())
				activity.RefreshData();
			else
				activity.listView.onPostRefreshComplete(2000);
		}

	}

}
