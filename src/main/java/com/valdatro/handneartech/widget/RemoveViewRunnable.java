/*
 * Deferred removal of one view from the host's container, skipped if the view is null or already
 * gone.
 */
package com.valdatro.handneartech.widget;

import android.view.View;

class RemoveViewRunnable implements Runnable {
    final CustomToast host;
    final View target;

    RemoveViewRunnable(CustomToast host, View target) {
        this.host = host;
        this.target = target;
    }

    public void run() {
        if(target != null && host.container.indexOfChild(target) >= 0){
            host.showTime = 0;
            host.container.removeView(target);
            host.currentView = null;
            // When exactly one child remains after removal, the host is told its views are
            // cleared.
            if(host.container.getChildCount() == 1){
                host.onViewsCleared();
            }
        }
    }
}
