/*
 * Starts MomentsActivity from FansListActivity on click. The fans list is not finished, so it
 * stays underneath.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class OpenMomentsClickListener implements View.OnClickListener {
    final FansListActivity activity;

    OpenMomentsClickListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,MomentsActivity.class);
        activity.startActivity(intent);
    }
}
