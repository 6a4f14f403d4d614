/*
 * Receives a picked time for the appointment verification screen and stores it in whichever field
 * the activity's timeTarget selects. Target 0 sets the arrival time and date, 1 sets the effective
 * time and date, and each also updates its label; other targets and a cancel change nothing.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.picker.listener.TimePickerCallback;

import java.util.Date;

class VerrifyAppointmentTimeCallback implements TimePickerCallback {

    final VerrifyAppointmentActivity activity;

    VerrifyAppointmentTimeCallback(final VerrifyAppointmentActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void handleCancle() {

    }

    @Override
    public void handleTimeStringAndDate(final String s, final Date date) {
        // Read when the pick arrives, so the field filled is decided by the target value at that
        // moment.
        int timeTarget = activity.timeTarget;
        if (timeTarget != 0) {
            if (timeTarget == 1) {
                activity.effectTime = s;
                activity.effectDate = date;
                activity.effectiveTimeView.setText(s);
            }
        }
        else {
            activity.arriveTime = s;
            activity.arriveDate = date;
            activity.arriveTimeView.setText(s);
        }
    }
}
