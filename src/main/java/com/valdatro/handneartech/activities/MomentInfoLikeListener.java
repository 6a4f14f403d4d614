/*
 * Click handler that reloads the moment in MomentInfoActivity, reading currentUserId and blogId as
 * they stand at click time.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class MomentInfoLikeListener implements View.OnClickListener {

    final MomentInfoActivity activity;

    MomentInfoLikeListener(MomentInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMoment(activity.currentUserId, activity.blogId);
    }
}
