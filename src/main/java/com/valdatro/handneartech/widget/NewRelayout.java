/*
 * A RelativeLayout whose measured height is raised to mHeight whenever its content measures
 * shorter; setmHeight stores that floor and asks for a new layout.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高度至少为设置值的RelativeLayout，用于填满首页广告下方剩余的高度
 */
public class NewRelayout extends RelativeLayout {

    private int mHeight;

    public NewRelayout(Context context) {
        super(context);
    }

    public NewRelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmHeight(int height) {
        mHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured normally first, and again with exactly mHeight only when shorter: content of
        // 300px with mHeight 500 ends at 500, while 600px stays 600. mHeight starts at 0, so
        // nothing changes before setmHeight.
        if (getMeasuredHeight() < mHeight) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
        }
    }
}
