package com.valdatro.handneartech.thirdpart.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.valdatro.handneartech.widget.Orientation;
import com.valdatro.handneartech.widget.SwipeMenuListView;

/**
 * Pull-to-refresh around a SwipeMenuListView (a list whose rows swipe open to a menu).
 */
public class SPTRListView extends PullToRefreshBase<SwipeMenuListView> {

    public SPTRListView(Context context) {
        super(context);
    }

    public SPTRListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SPTRListView(Context context, Mode mode) {
        super(context, mode);
    }

    public SPTRListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuListView listView = new SwipeMenuListView(context, attrs);
        listView.setId(android.R.id.list);
        // the header frame of the pull-to-refresh list, so list positions run one ahead of the adapter's
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        AbsListView view = mRefreshableView;
        if (view.getCount() == 0 || view.getChildCount() == 0) {
            return true;
        }
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        AbsListView view = mRefreshableView;
        if (view.getCount() == 0 || view.getChildCount() == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return view.getLastVisiblePosition() == view.getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }

}
