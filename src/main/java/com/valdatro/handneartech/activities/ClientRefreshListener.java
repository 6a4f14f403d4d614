/*
 * Routes a pull-to-refresh on the client list. Without a network it ends the refresh through
 * onPostRefreshComplete(100). Otherwise a pulled header reloads the data and a pulled footer loads
 * more.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class ClientRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final ClientManageActivity activity;
	
	ClientRefreshListener(ClientManageActivity a)
	{
		activity = a;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		if(!NetworkUtils.checkNetWorkWithToast())
		{
			activity.listView.onPostRefreshComplete(100);
			return;
		}
		
		// If neither the header nor the footer is shown, neither loader is called.
		if(activity.listView.isHeaderShown())
		{
			activity.refreshData();
		}
		else if(activity.listView.isFooterShown())
		{
			activity.loadMore();
		}		
	}

}
