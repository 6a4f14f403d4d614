/*
 * Puts a RecyclerView inside PullToRefreshBase, builds it from the wrapper's layout attributes and
 * replaces the base's top-of-list test. A pull down is allowed once the list can't scroll up, and
 * a pull up once it can't scroll down (the base's test). Constructors without a mode leave the
 * base's PULL_FROM_START.
 */
package com.valdatro.handneartech.thirdpart.ptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a RecyclerView: pull down at the top to refresh, pull up at the bottom to
 * load more.
 */
public class PullToRefreshRecylerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecylerView(Context context) {
        super(context);
    }

    public PullToRefreshRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecylerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecylerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        // The list gets the platform list id rather than any id from the layout attributes, so it
        // doesn't share the wrapper's id.
        recyclerView.setId(android.R.id.list);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A RecyclerView moves its rows rather than its own scroll position, so the base's
        // getScrollY test doesn't follow its scrolling. canScrollVertically(-1) is false exactly
        // when the first row is fully in view.
        return !mRefreshableView.canScrollVertically(-1);
    }
}
