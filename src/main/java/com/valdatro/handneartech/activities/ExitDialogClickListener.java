/*
 * Handles the exit choice of LoadingActivity's dialog. It dismisses the dialog, clears
 * privacyDialogShown and finishes the activity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final LoadingActivity activity;

    ExitDialogClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.privacyDialogShown = false;
        activity.finish();
    }
}
