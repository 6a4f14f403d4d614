/*
 * A deferred task that hides the host's current view with a given animation.
 */
package com.valdatro.handneartech.widget;

import android.view.animation.Animation;

class AnimatedHideRunnable implements Runnable {
    final CustomToast host;
    final Animation animation;

    AnimatedHideRunnable(CustomToast host, Animation animation) {
        this.host = host;
        this.animation = animation;
    }

    public void run() {
        // currentView is read when the task runs, not when it is created.
        host.hide(host.currentView, animation);
    }
}
