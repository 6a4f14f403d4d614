/*
 * Keeps the layout's animationFinished flag in step with an animation: false from the start, true
 * at the end. Repeats change nothing.
 */
package com.valdatro.handneartech.widget;

import android.view.animation.Animation;

class RotateAnimationListener implements Animation.AnimationListener {
    final RotateLayout layout;

    RotateAnimationListener(RotateLayout layout) {
        this.layout = layout;
    }

    public void onAnimationEnd(Animation animation) {
        layout.animationFinished = true;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        layout.animationFinished = false;
    }
}
