/*
 * Back-button handler for the feedback screen: if any text has been typed it shows the exit
 * dialog, and if the field is empty it finishes the activity at once.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackBackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.contentEdit.getText().toString().length() > 0) {
            activity.showExitDialog();
        } else {
            activity.finish();
        }
    }
}
