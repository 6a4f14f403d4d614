/*
 * Turns a ViewPager's pages into a row of equal-width text tabs, one per page title, and follows
 * the pager as its OnPageChangeListener. A tab click moves the pager. The pager's onPageSelected
 * then updates currentPosition, recolours the tabs and triggers a redraw, and onDraw paints the
 * underline under the selected tab. Every pager callback is passed on to the listener set with
 * setOnPageChangeListener, so a screen can react to page changes without registering on the pager
 * itself.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签（页面标题），点击切换页面，当前页标签下画一条指示线
 */
public class PagerTab extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = 0xFFFF8A00;
    private static final int COLOR_NORMAL = 0xFF666666;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener delegate;
    private int currentPosition;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    public PagerTab(Context context) {
        this(context, null);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default; without this the underline would not be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(COLOR_SELECTED);
        // 2dp in pixels, truncated: 3px at density 1.5.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Tabs are built once from the pager's current adapter, so the adapter must be set first;
        // later changes to the page count or titles show only through setTextTab.
        pager.addOnPageChangeListener(this);
        currentPosition = pager.getCurrentItem();
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // No adapter gives no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly between the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    /** Page changes reach this listener after the tabs follow them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    /**
     * position must be a tab index from 0 to the tab count minus one.
     */
    public void setTextTab(int position, String text) {
        ((TextView) getChildAt(position)).setText(text);
    }

    /** Top and bottom padding of a tab's text, in dp. */
    public void setTextTabPadding(int position, int paddingDp) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp,
                getResources().getDisplayMetrics());
        View tab = getChildAt(position);
        // Only top and bottom change; left and right padding are kept. 8dp at density 2 gives 16px
        // above and below.
        tab.setPadding(tab.getPaddingLeft(), pad, tab.getPaddingRight(), pad);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (delegate != null) {
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only a selected page moves the highlight; onPageScrolled does not, so the underline
        // jumps rather than slides during a swipe.
        currentPosition = position;
        updateTabs();
        if (delegate != null) {
            delegate.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (delegate != null) {
            delegate.onPageScrollStateChanged(state);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == currentPosition ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null when currentPosition matches no tab, as before any tabs exist,
        // and then nothing is drawn.
        View tab = getChildAt(currentPosition);
        if (tab != null) {
            // The bar spans the tab's left to right edge over the bottom indicatorHeight pixels of
            // this view.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
