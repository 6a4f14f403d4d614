package com.valdatro.handneartech.activities;

/**
 * End-time picker result of AddAppointmentActivity. The picker popup is shared with the begin time,
 * so it handles both fields by timeMode, as BeginTimeSelectListener does.
 */
class EndTimeSelectListener extends BeginTimeSelectListener {

    EndTimeSelectListener(AddAppointmentActivity activity) {
        super(activity);
    }
}
