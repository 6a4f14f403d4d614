/*
 * Forwards a click on the view it is set on to checkReserveOrder of the
 * VerrifyAppointmentFromTechActivity it was built with, and does nothing else.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class AppointmentConfirmClickListener implements View.OnClickListener {
    final VerrifyAppointmentFromTechActivity activity;

    AppointmentConfirmClickListener(VerrifyAppointmentFromTechActivity verrifyAppointmentFromTechActivity) {
        activity = verrifyAppointmentFromTechActivity;
    }

    @Override
    public void onClick(View v) {
        activity.checkReserveOrder();
    }
}
