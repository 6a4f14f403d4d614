/*
 * Click handler built with LoadingActivity and a Dialog, used to close that dialog when the view
 * it is set on is clicked.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.view.View;

class LoadingRemoteLoginAlertDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final LoadingActivity activity;

    LoadingRemoteLoginAlertDismissListener(LoadingActivity loadingActivity, Dialog dialog) {
        activity = loadingActivity;
        this.dialog = dialog;

    }

    /**
     * Only dismisses the dialog it was built with.
     */
    public void onClick(View view) {
        dialog.dismiss();
    }
}
