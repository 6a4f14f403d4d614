package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class FeedbackExitCancelListener implements DialogInterface.OnClickListener {

    final FeedbackActivity activity;

    FeedbackExitCancelListener(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Only closes the dialog. Which button was pressed makes no difference.
        dialog.dismiss();
    }
}
