/*
 * Opens CommentListActivity from MomentsActivity and, on the same click, hides the activity's
 * newMsgLayout.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class MomentsCommentClickListener implements View.OnClickListener {
    final MomentsActivity activity;

    MomentsCommentClickListener(MomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CommentListActivity.class));
        activity.newMsgLayout.setVisibility(View.GONE);
    }
}
