/*
 * GridView that measures itself as tall as all its rows, so a ScrollView around it does the
 * scrolling.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按全部内容测量高度的GridView，可放入ScrollView中使用
 */
public class AdapterGridView extends GridView {

    public AdapterGridView(Context context) {
        super(context);
    }

    public AdapterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the grid report its full content height; the value is kept
        // small enough to fit the spec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
