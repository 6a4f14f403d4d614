/*
 * Writes a time chosen in the picker into the appointment activity's begin or end fields, selected
 * by the activity's pickTarget. When a begin time is picked and the end field is still empty, it
 * fills in an end time by adding the preferred maximum duration. It then passes the end date to
 * the activity's picker popup. All state is read and written directly through the activity's
 * package-visible fields.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.picker.listener.TimePickerCallback;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class AppointmentTimeCallback implements TimePickerCallback {
	final AppointmentModifyActivity activity;

	AppointmentTimeCallback(AppointmentModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleTimeStringAndDate(String strTime, Date c) {
		// A pickTarget of 1 selects the begin field; any other value is handled as the end field.
		if (activity.pickTarget == 1) {
			activity.beginDate = c;
			activity.mBeginTimeEd.setText(activity.dateFormat
					.format(activity.beginDate));
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			try {
				if (TextUtils.isEmpty(activity.mEndTimeEd.getText())) {
					// The offset is getPreMaxTime() times 60,000, so a value of 30 adds 1,800,000
					// to the begin time.
					String computeAddtime = DateUtils.computeAddtime(DateUtils
							.getFormatTime(activity.beginDate,
									"yyyy-MM-dd HH:mm:ss"),
							HandNearUserInfo
									.getInstance(AppLoader.getInstance())
									.getPreMaxTime()
									* 60
									* 1000);

					// If parsing fails, the catch leaves endDate as it was and skips setSpecTime.
					activity.endDate = sf.parse(computeAddtime);
					activity.mEndTimeEd.setText(DateUtils.getFormatTime(
							activity.endDate, "MM/dd HH:mm"));
				}
				// This runs even when the end field was already filled, so the popup receives the
				// end date that is already there.
				activity.pickerPopup.setSpecTime(activity.endDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			// The end date is stored as picked and is not compared with the begin date.
			activity.endDate = c;
			activity.mEndTimeEd.setText(activity.dateFormat
					.format(activity.endDate));
		}

	}

	@Override
	public void handleCancle() {
	}

}
