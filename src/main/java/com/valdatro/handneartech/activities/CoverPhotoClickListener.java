/*
 * Forwards a click to ChangeMomentsCoverActivity.photo through the activity reference given at
 * construction.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class CoverPhotoClickListener implements View.OnClickListener {
    final ChangeMomentsCoverActivity activity;

    CoverPhotoClickListener(ChangeMomentsCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photo();
    }
}
