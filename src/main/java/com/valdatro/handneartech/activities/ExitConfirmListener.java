package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * Confirm button that clears privacyDialogShown on the holder's activity and finishes that activity.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final LoadingHandler activityHolder;

    ExitConfirmListener(LoadingHandler activityHolder) {
        this.activityHolder=activityHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activityHolder.activity.privacyDialogShown = false;
        activityHolder.activity.finish();
    }
}
