package com.valdatro.handneartech.activities;

import android.view.View;

class ConfirmHoldCardClickListener implements View.OnClickListener {
    final VerrifyAppointmentFromTechActivity activity;

    ConfirmHoldCardClickListener(VerrifyAppointmentFromTechActivity verrifyAppointmentFromTechActivity) {
        activity = verrifyAppointmentFromTechActivity;
    }

    @Override
    public void onClick(View v) {
        // The click only passes this question text to access$2200.
        VerrifyAppointmentFromTechActivity.access$2200(activity, "您确定要立即留牌吗？");
    }
}
