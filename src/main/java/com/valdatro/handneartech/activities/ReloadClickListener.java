/*
 * Handles a tap on the client list reload view. With a network connection it requests clients for
 * the current pageNum with true and 120. Without one, it shows the loading state and posts
 * DelayedRefreshRunnable on the activity's handler after 500 ms.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.utils.NetworkUtils;

class ReloadClickListener implements View.OnClickListener {
    final ReloadBindClickListener owner;

    ReloadClickListener(ReloadBindClickListener reloadBindClickListener) {
        owner = reloadBindClickListener;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkerConnect()) {
            owner.activity.requestClients(true, owner.activity.pageNum, 120);
        } else {
            // The loading state is shown first, so the screen changes during the 500 ms wait.
            owner.activity.showLoading();//改状态为正在加载
            owner.activity.handler.postDelayed(new DelayedRefreshRunnable(this), 500);
        }
    }
}
