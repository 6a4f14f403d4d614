/*
 * Click listener that dismisses the dialog given to it. It does not touch the activity.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.view.View;

class LoadingDismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final LoadingActivity activity;

    LoadingDismissClickListener(LoadingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
