package com.valdatro.handneartech.activities;

import android.view.View;

/**
 * Closes the tip screen: it stops the alert sound if a player exists, closes the dialog and
 * finishes the activity.
 */
class TipCloseListener implements View.OnClickListener {
    final TipActivity activity;

    TipCloseListener(TipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The player may be absent, so it is stopped only when set. The dialog is closed before
        // finish.
        if (this.activity.alertPlayer != null) {
            this.activity.alertPlayer.cancelPlay();
        }
        this.activity.dialog.dismiss();
        this.activity.finish();
    }
}
