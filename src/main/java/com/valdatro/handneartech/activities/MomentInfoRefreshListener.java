/*
 * Loads more comments when a pull-to-refresh shows the footer; a header pull does nothing. The
 * page counter is advanced before loadComments, so page 1 becomes a request for page 2.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

class MomentInfoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final MomentInfoActivity activity;
	MomentInfoRefreshListener(MomentInfoActivity a)
	{
		activity = a;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		if(activity.refreshList.isFooterShown())
		{
			activity.loadPage++;
			activity.loadComments(activity.loadPage);
		}				
	}

}
