/*
 * A plain ScrollView with the two standard constructors; it adds no behaviour, so scrolling and
 * measuring are the base class's.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页内容的ScrollView，由PullToRefreshNewScrollView包裹实现下拉刷新
 */
public class NewScrollView extends ScrollView {

    public NewScrollView(Context context) {
        super(context);
    }

    public NewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
