/*
 * Lays children out from left to right and starts a new row when the next child would pass the
 * inner width, with a 6dp gap between items and between rows. onMeasure and onLayout apply the
 * same wrap rule, so the measured size matches where children are placed. When collapsed,
 * measuring stops after the first row and layout gives every later child empty bounds.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子View从左到右排列，放不下时换行。收起时只显示第一行
 */
public class FlowLayout extends ViewGroup {

    /**
     * Starts expanded, with every row shown.
     */
    private boolean isSpread = true;
    /**
     * 6dp in pixels: at density 2 the gap is 12 px.
     */
    private int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (6 * getResources().getDisplayMetrics().density);
    }

    /** true shows every line, false only the first. */
    public void setIsSpread(boolean isSpread) {
        this.isSpread = isSpread;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit nothing wraps, so all children stay on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The x > 0 test lets a child wider than the row still take a row of its own instead
            // of wrapping again and again.
            if (x > 0 && x + cw > maxWidth) {
                if (!isSpread) {
                    // Collapsed, so children past the first row add nothing to the size.
                    break;
                }
                lines++;
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += cw + spacing;
            // x carries a trailing gap that is subtracted here: children of 100 and 80 px with a
            // 12 px gap give x = 204 and a width of 192.
            width = Math.max(width, x - spacing);
            lineHeight = Math.max(lineHeight, ch);
        }
        // Adds the last row's height, with no gap after it.
        height += lineHeight;
        // resolveSize keeps the wanted size within the limits the parent passed.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The inner width comes from the bounds actually given, which can differ from the width
        // used in measuring.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > 0 && x + cw > maxWidth) {
                if (!isSpread) {
                    // Once set, the flag holds for every later child, so only the first row is
                    // placed.
                    hidden = true;
                }
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            if (hidden) {
                // Empty bounds keep these children attached but give them no area on screen.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + cw, getPaddingTop() + y + ch);
            x += cw + spacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
