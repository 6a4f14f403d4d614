/*
 * Handles a click on a TipActivity dialog button: it stops the activity's alert player if one
 * exists, dismisses the dialog, and then finishes the activity.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.utils.SoundPlayer;

class TipUpClockCloseListener implements View.OnClickListener {
    final TipActivity activity;

    TipUpClockCloseListener(TipActivity tipactivity) {
        activity = tipactivity;
    }

    public void onClick(View view) {
        SoundPlayer alertPlayer = activity.alertPlayer;
        if (alertPlayer != null)
            alertPlayer.cancelPlay();
        activity.dialog.dismiss();
        activity.finish();
    }
}
