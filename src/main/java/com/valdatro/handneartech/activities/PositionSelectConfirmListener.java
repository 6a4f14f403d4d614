/*
 * Confirm click that calls LeftCommitCallback on the activity's callback, if one is set.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class PositionSelectConfirmListener implements View.OnClickListener {

    final PositionSelectActivity activity;

    PositionSelectConfirmListener(PositionSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no callback assigned, the click has no effect.
        if (activity.callback != null) {
            activity.callback.LeftCommitCallback();
        }
    }
}
