/*
 * Close handler for TipActivity that stops its alert player if one exists, dismisses its dialog
 * and then finishes the activity.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class TipCloseClickListener implements View.OnClickListener {
    final TipActivity activity;

    TipCloseClickListener(TipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The player may be null, so it is only cancelled when present; the dialog field is used
        // without a check.
        if (activity.alertPlayer != null)
            activity.alertPlayer.cancelPlay();
        activity.dialog.dismiss();
        activity.finish();
    }
}
