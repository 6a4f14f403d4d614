/*
 * Drives the paged loading of CommentListActivity on the handler's thread. Message 2 delivers a
 * batch of comments in obj, with the requested count in arg1; message 1 ends a load with no batch.
 * Both paths then either ask loadComments for the next page at offset comments.size(), while
 * canLoadMore and hasComment(techId) allow it, or refresh the adapter and mark the list as having
 * no more data. The empty text is shown when no rows were loaded.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class CommentListLocalPageHandler extends Handler {

    final CommentListActivity activity;

    CommentListLocalPageHandler(CommentListActivity activity) {
        this.activity = activity;
    }

    private void showComments(Message msg) {
        List comments = (List) msg.obj;
        // A null or empty batch first sets the clear button and empty text from the rows already
        // held, then continues like finishLoading.
        if (comments == null || comments.size() == 0) {
            if (activity.comments.size() == 0) {
                activity.clearButton.setVisibility(View.INVISIBLE);
                activity.emptyText.setVisibility(View.VISIBLE);
            } else {
                activity.clearButton.setVisibility(View.VISIBLE);
                activity.emptyText.setVisibility(View.GONE);
            }

            if (activity.canLoadMore) {
                if (activity.hasComment(activity.techId)) {
                    // still has history comments.
                    activity.loadComments(activity.techId, activity.lastId, activity.comments.size(), activity.itemCount);
                } else {
                    // no more comments.
                    if (activity.comments.size() == 0) {
                        activity.clearButton.setVisibility(View.INVISIBLE);
                        activity.emptyText.setVisibility(View.VISIBLE);
                    }
                    activity.commentAdapter.notifyDataSetChanged();
                    activity.listView.onRefreshNoMoreData();
                }
            } else {
                if (activity.comments.size() == 0) {
                    activity.emptyText.setVisibility(View.VISIBLE);
                }
                activity.commentAdapter.notifyDataSetChanged();
                activity.listView.onRefreshNoMoreData();
            }

            return;
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.emptyText.setVisibility(View.GONE);
            // A non-empty batch is appended to the rows already held, so earlier pages stay in the
            // list.
            activity.comments.addAll(comments);
        }

        // Tops up a short page instead of refreshing. For example, with 10 asked for (arg1) and 4
        // received, it requests the remaining 6 at offset comments.size(). The list is refreshed
        // once the page is full or history runs out.
        boolean multipleTech = (activity.unusedCount == 1);
        // Topping up applies only when unusedCount is 1 and more loading is allowed; otherwise a
        // short page is shown as it is.
        if (multipleTech && activity.canLoadMore) {
            int leftCount = msg.arg1 - comments.size();
            if (leftCount > 0) {
                if (activity.hasComment(activity.techId)) {
                    // The return skips the refresh below; the next message 2 continues filling the
                    // same page.
                    activity.loadComments(activity.techId, activity.lastId, activity.comments.size(), leftCount);
                    return;
                }
            }
        }

        activity.commentAdapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
    }

    /**
     * Reached on message 1. It keeps fetching itemCount comments at offset comments.size() while
     * history remains; otherwise it refreshes and reports no more data.
     */
    private void finishLoading() {
        if (activity.canLoadMore) {
            if (activity.hasComment(activity.techId)) {
                // still has history comments.
                activity.loadComments(activity.techId, activity.lastId, activity.comments.size(), activity.itemCount);
            } else {
                // no more comments.
                if (activity.comments.size() == 0) {
                    activity.emptyText.setVisibility(View.VISIBLE);
                }
                activity.commentAdapter.notifyDataSetChanged();
                activity.listView.onRefreshNoMoreData();
            }
        } else {
            if (activity.comments.size() == 0) {
                activity.emptyText.setVisibility(View.VISIBLE);
            }
            activity.commentAdapter.notifyDataSetChanged();
            activity.listView.onRefreshNoMoreData();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than 1 and 2 are ignored.
        switch (msg.what) {
            case 1: {
                finishLoading();
            }
            break;

            case 2: {
                showComments(msg);
            }
            break;

            default: {
            }
            break;
        }
    }
}
