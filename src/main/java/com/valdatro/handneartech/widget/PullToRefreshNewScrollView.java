/*
 * Vertical pull-to-refresh wrapper around a NewScrollView. On API 9 and above it creates a
 * subclass that passes overscroll deltas to OverscrollHelper, letting edge flings drive the
 * refresh header. The two readiness checks tell the base class when a pull may start, at the top,
 * or at the bottom, when the content is scrolled to its end.
 */
package com.valdatro.handneartech.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.thirdpart.ptr.OverscrollHelper;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

public class PullToRefreshNewScrollView extends PullToRefreshBase<NewScrollView> {

    public PullToRefreshNewScrollView(Context context) {
        super(context);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    public PullToRefreshNewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshNewScrollView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public PullToRefreshNewScrollView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected NewScrollView createRefreshableView(Context context, AttributeSet attrs) {
        NewScrollView scrollView;
        // Over-scroll callbacks exist from API 9, so older devices get a plain NewScrollView
        // without overscroll-driven refresh.
        if (Build.VERSION.SDK_INT >= 9) {
            scrollView = new PullToRefreshNewScrollView.OverScrollScrollView(context, attrs);
        } else {
            scrollView = new NewScrollView(context, attrs);
        }

        // Gives the inner scroll view a fixed id from resources.
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View scrollViewChild = this.mRefreshableView.getChildAt(0);
        if (scrollViewChild != null) {
            // Ready when the scroll reaches the end of the child. Example: a child 1500 px tall in
            // an 800 px view is ready once scrollY is at least 700. This check uses the wrapper's
            // height and ignores padding.
            return this.mRefreshableView.getScrollY() >= scrollViewChild.getHeight() - this.getHeight();
        } else {
            // With no child there is nothing to scroll past, so a bottom pull never starts.
            return false;
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A top pull may start only when the content is exactly at the top.
        return this.mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    

    @TargetApi(9)
    final class OverScrollScrollView extends NewScrollView {
        public OverScrollScrollView(Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * 根据 scrollView 的子view 的高度 和 scrolview的 高度判断 scrollview的 滚动范围
         */
        private int getScrollRange() {
            // Example: a child 1500 px tall, view height 800 and padding 20 top and 20 bottom
            // gives 1500 - 760 = 740. A child shorter than the visible area is clamped to 0.
            int scrollRange = 0;
            if (getChildCount() > 0) {
                scrollRange = Math.max(0,
                        getChildAt(0).getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean returnValue;
            // The normal scroll runs first, and its result is returned unchanged. The helper call
            // only adds pull-to-refresh handling on top of it.
            returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // 将越界滚动交给下拉刷新处理
            OverscrollHelper.overScrollBy(PullToRefreshNewScrollView.this, deltaX, scrollX, deltaY, scrollY, this.getScrollRange(),isTouchEvent);
            return returnValue;
        }
    }


}
