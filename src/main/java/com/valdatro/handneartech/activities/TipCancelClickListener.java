/*
 * Cancel handler that stops the activity's alert player if one exists, dismisses the activity's
 * dialog, and then finishes the activity.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class TipCancelClickListener implements View.OnClickListener {

    final TipActivity activity;

    TipCancelClickListener(TipActivity activity){
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
    	if (activity.alertPlayer != null) {
    		activity.alertPlayer.cancelPlay();
    	}
		activity.dialog.dismiss();
		activity.finish();
	}
}
