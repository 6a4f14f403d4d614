/*
 * Click handler that stops any alert playback, dismisses the dialog and finishes TipActivity.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class TipCancelListener implements View.OnClickListener{

    final TipActivity activity;

    TipCancelListener(TipActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // alertPlayer may be null, so playback is cancelled only when a player exists.
        if (activity.alertPlayer != null) {
            activity.alertPlayer.cancelPlay();
        }
        activity.dialog.dismiss();
        activity.finish();
    }
}
