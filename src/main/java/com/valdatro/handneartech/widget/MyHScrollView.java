/*
 * Passes each scroll position change, whether made by the user or by code, to every listener added
 * with AddOnScrollChangedListener, in the order they were added.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动时通知监听者的HorizontalScrollView，用于表头和各行同步滚动
 */
public class MyHScrollView extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private final List<OnScrollChangedListener> listeners = new ArrayList<OnScrollChangedListener>();

    public MyHScrollView(Context context) {
        super(context);
    }

    public MyHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Listeners are not removed; the same one added twice is called twice per change.
     */
    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so listeners are told after this view has taken its new
        // offset.
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
