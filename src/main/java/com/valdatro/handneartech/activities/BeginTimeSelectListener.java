package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.picker.listener.TimePickerCallback;

import java.util.Date;

/**
 * Takes the picked time of AddAppointmentActivity. The begin and end pickers are one shared popup
 * (timePicker), so timeMode tells the field: 0 sets the begin time, 1 the end time.
 */
class BeginTimeSelectListener implements TimePickerCallback {
    final AddAppointmentActivity activity;

    BeginTimeSelectListener(AddAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleTimeStringAndDate(String timeString, Date date) {
        if (activity.timeMode == 0) {
            activity.beginTime = date;
            activity.mBeginTimeEd.setText(activity.dateFormat.format(date));
            // The end picker opens at the begin time while no end time is chosen.
            if (activity.mEndTimeEd.getText().length() == 0) {
                activity.endTime = date;
            }
        } else {
            activity.endTime = date;
            activity.mEndTimeEd.setText(activity.dateFormat.format(date));
        }
        activity.timePicker.setSpecTime(activity.timeMode == 0 ? activity.endTime : activity.beginTime);
    }

    @Override
    public void handleCancle() {
    }
}
