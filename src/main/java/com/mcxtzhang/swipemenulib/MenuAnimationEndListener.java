/*
 * Clears the owning swipe layout's animating flag when a menu animation ends, so the layout again
 * treats the menu as idle.
 */
package com.mcxtzhang.swipemenulib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 菜单动画结束监听器，动画结束后把状态改为非动画中
 */
class MenuAnimationEndListener extends AnimatorListenerAdapter {
    final SwipeMenuLayout layout;

    MenuAnimationEndListener(SwipeMenuLayout swipeMenuLayout) {
        layout = swipeMenuLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.animating = false;
    }

}
