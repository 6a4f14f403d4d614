/*
 * Receives pages of comments for the list screen and decides whether to show them, fetch more, or
 * show the empty state. Code 200 delivers a page in msg.obj and 401 hides the list; both first
 * dismiss the loading view. handleResult appends each page to activity.comments and may call
 * loadComments again, using the current list size as the offset.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class CommentListHandler extends Handler {

    final CommentListActivity activity;
    CommentListHandler(CommentListActivity activity) {
        this.activity = activity;
    }

    private void handleResult(Message msg) {
        Object object = msg.obj;
        if (object != null) {
            List recordList = (List) object;
            activity.comments.addAll(recordList);
            // An empty page with hasComment true triggers another request for a full itemCount.
            // Returning early defers the adapter refresh to that request's result.
            if (recordList.size() == 0) {
                if (activity.hasComment(activity.techId)) {
                    // 点评
                    activity.loadComments(activity.techId, activity.lastId, activity.comments.size(), activity.itemCount);
                    return;
                } else {
                    // Otherwise the empty text appears only if nothing has been collected across
                    // all pages.
                    if (activity.comments.size() == 0) {
                        activity.clearButton.setVisibility(View.INVISIBLE);
                        activity.emptyText.setVisibility(View.VISIBLE);
                    }
                    activity.listView.onRefreshNoMoreData();
                }
            } else {
                if (activity.unusedCount == 1) {
                    // The shortfall is the number still missing from this batch; for example,
                    // itemCount 10 and 4 records give 6 more to request.
                    int unusedCount = activity.itemCount - recordList.size();
                    if (unusedCount > 0) {
                        if (activity.hasComment(activity.techId)) {
                            // 点评
                            activity.loadComments(activity.techId, activity.lastId, activity.comments.size(), unusedCount);
                            return;
                        }
                    } else {

                        if (activity.hasComment(activity.techId)) {
                            // A full batch with hasComment true stops further loading through
                            // canLoadMore instead of marking the list finished.
                            activity.canLoadMore = false;
                        } else {
                            activity.listView.onRefreshNoMoreData();
                        }
                    }
                }
                activity.clearButton.setVisibility(View.VISIBLE);
                activity.emptyText.setVisibility(View.GONE);
            }
            activity.commentAdapter.notifyDataSetChanged();
        } else {
            // A null payload shows the empty state without touching the adapter.
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.emptyText.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 200:
                if (activity.loadingView.isShowing()) {
                    activity.loadingView.dismiss();
                }
                handleResult(msg);
                break;
            case 401:
                if (activity.loadingView.isShowing()) {
                    activity.loadingView.dismiss();
                }
                activity.hideList();
                break;
        }
    }
}
