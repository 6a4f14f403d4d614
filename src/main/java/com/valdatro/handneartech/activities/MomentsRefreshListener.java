/*
 * Pull-to-refresh callback for the moments list that acts only on pulls from the bottom, loading
 * the next page.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

/**
 * 上拉刷新或者下拉刷新后回调的监听类
 * 
 */
class MomentsRefreshListener implements PullToRefreshBase.OnRefreshListener< ListView >
{
    final MomentsActivity activity;
    
    MomentsRefreshListener( MomentsActivity activity )
    {this.activity = activity;}
    
    @Override
    public void onRefresh( PullToRefreshBase< ListView > refreshView )
    {
        if( this.activity.pullToRefreshList.isFooterShown() ) // 底部刷新
        {
            // The index is advanced before loading, so with pageIndex at 1 the call passes 2, 20
            // and false.
            this.activity.pageIndex++;
            this.activity.loadMoments( this.activity.pageIndex, 20, false );
        }
    }
}
