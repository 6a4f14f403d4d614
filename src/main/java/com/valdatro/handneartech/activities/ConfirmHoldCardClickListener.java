/*
 * Handles a click by calling the static showMessageDialog of VerrifyAppointmentFromTechActivity
 * with the stored activity and a fixed confirmation question; no other work happens on the click.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class ConfirmHoldCardClickListener implements View.OnClickListener {
    final VerrifyAppointmentFromTechActivity activity;

    ConfirmHoldCardClickListener(VerrifyAppointmentFromTechActivity verrifyAppointmentFromTechActivity) {
        activity = verrifyAppointmentFromTechActivity;
    }

    @Override
    public void onClick(View v) {
        // The click only passes this question text to showMessageDialog.
        VerrifyAppointmentFromTechActivity.showMessageDialog(activity, "您确定要立即留牌吗？");
    }
}
