/*
 * Close-button listener that finishes the moments screen.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class MomentsCloseClickListener implements View.OnClickListener {
    final MomentsActivity activity;

    MomentsCloseClickListener(MomentsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
