/*
 * Detects a tap on the pager and reports the page on show to the OnItemClickListener. The down
 * position is saved in dispatchTouchEvent, before any child or the pager itself handles the event,
 * so a tap is still seen when a zoomed picture consumes the touch. Every event is still passed on
 * to the ViewPager, so swiping and zooming work as before.
 */
package com.valdatro.handneartech.thirdpart.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A ViewPager of zoomable pictures; a tap (a touch that does not move) reports the current page to
 * the OnItemClickListener.
 */
public class GalleryViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    private float mDownX;
    private float mDownY;
    /**
     * The platform's scaled touch slop: the largest move, in pixels, that still counts as a tap.
     */
    private final int mTouchSlop;

    public GalleryViewPager(Context context) {
        this(context, null);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every gesture starts with ACTION_DOWN, so the saved start is always that of the current
        // touch.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mOnItemClickListener != null
                && Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
            // Reached only when the finger moved less than the slop on both axes, e.g. slop 16 px
            // and a move of 10 px across and 3 px down; the click is reported before the pager
            // sees the ACTION_UP.
            mOnItemClickListener.onItemClicked(this, getCurrentItem());
        }
        return super.dispatchTouchEvent(event);
    }
}
