/*
 * A FrameLayout that turns its content one full turn about its centre in 500 ms at constant speed,
 * guarded by the flag isAnimationFinished exposes.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

/**
 * 旋转布局：startRotate后内容绕中心旋转一周，animationFinished表示旋转是否结束
 */
public class RotateLayout extends FrameLayout {

    /**
     * Starts true so the first startRotate runs; it is package-private, so classes of this
     * package, such as RotateAnimationListener, can set it.
     */
    boolean animationFinished = true;

    public RotateLayout(Context context) {
        super(context);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAnimationFinished() {
        return animationFinished;
    }

    /** Turns the content once around its centre; a call while it turns is ignored. */
    public void startRotate() {
        if (!animationFinished) {
            return;
        }
        // A pivot of 0.5 of the layout's own width and height is its centre, and 0 to 360 degrees
        // ends where it began.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        // Linear interpolation keeps the speed even from start to end.
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setAnimationListener(new RotateAnimationListener(this));
        startAnimation(rotate);
    }
}
