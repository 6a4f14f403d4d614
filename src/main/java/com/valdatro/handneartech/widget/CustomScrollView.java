/*
 * A ScrollView that asks its parent not to intercept a touch when the touch falls inside the box
 * covering all its children, and lets the parent intercept it otherwise.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

//解决滚动冲突
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        //计算所有子View所占的范围
        int cnt = this.getChildCount();

        // The box starts inverted, so with no children no touch can fall inside it; each child's
        // position and measured size then widen it. One child at 0,0 sized 400 by 1200 makes a
        // touch at 100,300 disallow interception.
        float x1 = Float.MAX_VALUE;
        float x2 = Float.MIN_VALUE;
        float y1 = Float.MAX_VALUE;
        float y2 = Float.MIN_VALUE;
        for (int i = 0; i < cnt; i++) {
            View v = this.getChildAt(i);
            if( v.getX() < x1 )
                x1 = v.getX();
            if( x2 < v.getX() + v.getMeasuredWidth() )
                x2 = v.getX() + v.getMeasuredWidth();
            if( v.getY() < y1 )
                y1 = v.getY();
            if( y2 < v.getY() + v.getMeasuredHeight() )
                y2 = v.getY() + v.getMeasuredHeight();
        }
        boolean isInX = false;
        boolean isInY = false;
        // The checks are strict, so a touch exactly on the box edge counts as outside.
        if( e.getX() > x1 && e.getX() < x2  )
            isInX = true;
        if( e.getY() > y1 && e.getY() < y2 )
            isInY = true;

        if( isInX == true && isInY == true )
            getParent().requestDisallowInterceptTouchEvent(true);
        else
            getParent().requestDisallowInterceptTouchEvent(false);
        return super.onTouchEvent(e);
    }
}
