/*
 * Puts a SwipeMenuListView inside PullToRefreshAdapterViewBase. The list is built from the
 * wrapper's layout attributes, and every constructor passes straight to the superclass.
 */
package com.valdatro.handneartech.thirdpart.ptr;

import android.content.Context;
import android.util.AttributeSet;

import com.valdatro.handneartech.widget.SwipeMenuListView;

/**
 * Pull-to-refresh around a SwipeMenuListView (a list whose rows swipe open to a menu).
 */
public class SPTRListView extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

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
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        // The new list is handed to withHeaderFrame, and whatever that returns becomes the
        // refreshable view.
        return withHeaderFrame(context, new SwipeMenuListView(context, attrs));
    }

}
