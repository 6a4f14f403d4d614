/*
 * Takes the chosen time from the modify-appointment picker and writes it into
 * AppointmentModifyActivity's begin or end field, chosen by pickTarget. Picking a begin time while
 * the end field is empty also fills the end from the stored maximum duration. The begin path then
 * points the shared popup at the end time.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.picker.listener.TimePickerCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class AppointmentModifyTimeCallback implements TimePickerCallback {
    final AppointmentModifyActivity activity;

    AppointmentModifyTimeCallback(AppointmentModifyActivity appointmentModifyActivity) {
        this.activity = appointmentModifyActivity;
    }

    @Override
    public void handleTimeStringAndDate(String timeString, Date date) {
        if (this.activity.pickTarget == 1) {
            this.activity.beginDate = date;
            this.activity.mBeginTimeEd.setText(this.activity.dateFormat.format(date));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                if (TextUtils.isEmpty(this.activity.mEndTimeEd.getText())) {
                    // With no end yet, end = begin plus getPreMaxTime() minutes, passed in
                    // milliseconds: 90 gives 90 × 60 × 1000 = 5,400,000, so a 14:00 begin yields
                    // 15:30. Reparsing with the minute pattern drops any seconds.
                    this.activity.endDate = simpleDateFormat.parse(DateUtils.computeAddtime(DateUtils.getFormatTime(this.activity.beginDate, "yyyy-MM-dd HH:mm:ss"), (long) ((HandNearUserInfo.getInstance(
                            AppLoader.getInstance()).getPreMaxTime() * 60) * 1000)));
                    this.activity.mEndTimeEd.setText(DateUtils.getFormatTime(this.activity.endDate, "MM/dd HH:mm"));
                }
                // The popup is moved to the end time even when the end was already set; a
                // ParseException skips this and keeps the old end.
                this.activity.pickerPopup.setSpecTime(this.activity.endDate);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        } else {
            this.activity.endDate = date;
            this.activity.mEndTimeEd.setText(this.activity.dateFormat.format(date));
        }
    }

    @Override
    public void handleCancle() {
    }
}
