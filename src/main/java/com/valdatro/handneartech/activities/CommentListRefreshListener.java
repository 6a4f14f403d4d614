/*
 * Handles pull-to-refresh on the comment list by asking the comment activity for the next page,
 * reading and advancing the paging state that the activity owns.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.widget.SwipeMenuListView;

class CommentListRefreshListener implements PullToRefreshBase.OnRefreshListener<SwipeMenuListView> {
    final CommentListActivity activity;

    CommentListRefreshListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // Only a pull that shows the footer (the load-more end) fetches anything; a pull from the
        // header does nothing here.
        if (this.activity.listView.isFooterShown()) {
            // The page index is raised to at least 1 before the increment, so the first load-more
            // asks for page 2 (0 becomes 1, then 2). The current count of loaded comments is
            // passed with the last id.
            if (this.activity.pageIndex < 1) {
                this.activity.pageIndex = 1;
            }
            this.activity.pageIndex++;
            this.activity.loadComments(this.activity.techId, this.activity.lastId, this.activity.comments.size(), this.activity.itemCount);
        }
    }
}
