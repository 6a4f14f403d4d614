/*
 * Wraps an ExpandableListView in the pull-to-refresh layout, building the list from the same
 * layout attributes the wrapper received.
 */
package com.valdatro.handneartech.thirdpart.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Pull-to-refresh around an ExpandableListView: pull down at the top to reload.
 */
public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // The list reads android:id from the same attributes as the wrapper, so clearing it keeps
        // the wrapper and the wrapped list from sharing one id.
        ExpandableListView listView = new ExpandableListView(context, attrs);
        listView.setId(View.NO_ID);
        return listView;
    }
}
