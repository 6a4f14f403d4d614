/*
 * Closes the tip dialog and then finishes TipActivity, so one tap removes both the dialog and the
 * screen.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class TipDismissClickListener implements View.OnClickListener {
    final TipActivity activity;

    TipDismissClickListener(TipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
