package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.picker.listener.TimePickerCallback;
import com.valdatro.handneartech.utils.DateUtils;

import java.util.Date;

/**
 * Applies a value picked in the time picker to the appointment-change screen. The activity's
 * pickerType field chooses which field is set. Values are stored raw in preChangeInfo and shown
 * through DateUtils.formatIsToday.
 */
class TimeSelectCallback implements TimePickerCallback {
    final ChangeTechAppointmentActivity activity;

    TimeSelectCallback(ChangeTechAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleTimeStringAndDate(String selectedTime, Date date) {
        // Type 0 sets the arrival time, 1 sets the start time and 3 sets the stay length. Type 2
        // and any other value change nothing.
        switch (this.activity.pickerType) {
            case 0:
                String result = DateUtils.formatIsToday(selectedTime);
                this.activity.clientArrivalText.setText(result);
                this.activity.preChangeInfo.setArrive_time(selectedTime);
                return;
            case 1:
                String fomatTime = DateUtils.formatIsToday(selectedTime);
                this.activity.startTimeText.setText(fomatTime);
                this.activity.preChangeInfo.setBegin_time(selectedTime);
                // The end time is the new start time plus the stay length in milliseconds. For
                // example, a 30-minute stay adds 1,800,000 ms.
                long stayMillis = this.activity.preChangeInfo.getKeep_minute() * 60000;
                String endTime = DateUtils.computeAddtime(this.activity.preChangeInfo.getBegin_time(), stayMillis);
                this.activity.endTimeText.setText(DateUtils.formatIsToday(endTime));
                return;
            case 3:
                // For type 3 the picked string is a number of minutes. Text that is not a number
                // makes parseInt throw.
                int temp = Integer.parseInt(selectedTime);
                this.activity.preChangeInfo.setKeep_minute(temp);
                this.activity.stayDurationText.setText(temp + "分钟");
                // The end time is worked out again from the begin time already stored, so a new
                // length moves only the end. For example, 90 minutes adds 5,400,000 ms.
                long keepMillis = this.activity.preChangeInfo.getKeep_minute() * 60000;
                String newEndTime = DateUtils.computeAddtime(this.activity.preChangeInfo.getBegin_time(), keepMillis);
                this.activity.endTimeText.setText(DateUtils.formatIsToday(newEndTime));
                return;
            default:
                break;
        }
    }

    @Override
    public void handleCancle() {
    }
}
