/*
 * Writes a time picked for a new appointment into the activity's preOrder and shows it on screen,
 * with activity.roomIndex choosing what the pick means: 0 arrival time, 1 duration in minutes, 2
 * start time. Picking a duration or a start time also recomputes the end time from the other, so
 * start, duration and end stay consistent whichever is picked first.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.picker.listener.TimePickerCallback;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;

import java.util.Date;

class AddAppointmentTimeListener implements TimePickerCallback {

    final AddAppointmentOnlyTechActivity activity;
    AddAppointmentTimeListener(AddAppointmentOnlyTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleTimeStringAndDate(String pickerStr, Date date) {
        switch (activity.roomIndex) {
            case 0:
                activity.preOrder.setArrialTime(pickerStr + ":00");
                activity.arriveTimeText.setText(DateUtils.formatIsToday(pickerStr));
                break;
            case 1:
                // Here pickerStr holds a whole number of minutes, and the end time is rebuilt from
                // the start already stored in preOrder; for example, a start of 10:00 and "30"
                // give an end of 10:30.
                activity.preOrder.setPreCountTime(Integer.parseInt(pickerStr));
                activity.durationText.setText(pickerStr + "分钟");

                String dateStr1 = DateUtils.getFormatString(DateUtils.getDate(activity.preOrder.getPreStartTime()).getTime()+ Integer.parseInt(pickerStr) * 60 *1000, "yyyy-MM-dd HH:mm");
                activity.preOrder.setPreEndTime(dateStr1);
                activity.endTimeText.setText(DateUtils.formatIsToday(dateStr1));
                break;
            case 2:
                // The picker string stops at minutes, so ":00" adds the seconds before the value
                // is stored.
                activity.preOrder.setPreStartTime(pickerStr + ":00");
                activity.preStartTimeText.setText(DateUtils.formatIsToday(pickerStr));

                String dateStr2 = pickerStr + ":00";

                // without a chosen duration the shop's default appointment length is used
                long endTime = DateUtils.getDate(dateStr2).getTime() + (activity.preOrder.getPreCountTime() == 0
                        ? HandNearUserInfo.getInstance(AppLoader.getInstance()).getPreOrderTime()
                        : activity.preOrder.getPreCountTime()) * 60 *1000;
                String dateStr3 = DateUtils.getFormatString(endTime, "yyyy-MM-dd HH:mm");
                activity.preOrder.setPreEndTime(dateStr3);
                activity.endTimeText.setText(DateUtils.formatIsToday(dateStr3));
                break;
        }
    }

    @Override
    public void handleCancle() {

    }
}
