/*
 * Slows ViewPager page changes by putting this scroller into the pager's private field; both
 * startScroll overloads ignore the requested duration and scroll in scrollDuration with a
 * decelerating curve.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager的滚动器：翻页动画放慢到固定时长，让轮播图平滑切换
 */
public class ViewPagerScroller extends Scroller {

    private int scrollDuration = 800;

    public ViewPagerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The pager's own duration is dropped, so every page change it starts takes the same time.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /** Puts this scroller into the pager in place of its own. */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // Reaches the private field mScroller by reflection; if it can't be found or set, the
            // stack trace is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
