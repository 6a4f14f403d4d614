/*
 * Close button for the typed alert in TipActivity: it cancels alertPlayer's playback when a player
 * is set, dismisses the dialog and finishes the activity, so closing the alert also closes the
 * screen.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class TipTypedAlertCloseClickListener implements View.OnClickListener {
    final com.valdatro.handneartech.activities.TipActivity activity;

    TipTypedAlertCloseClickListener(com.valdatro.handneartech.activities.TipActivity tipactivity)
    {
        activity = tipactivity;
    }

    public void onClick(View view)
    {
        if(activity.alertPlayer != null)
            activity.alertPlayer.cancelPlay();
        activity.dialog.dismiss();
        activity.finish();
    }
}
