/*
 * Contract a time picker calls with the chosen time as text and as a Date, or on cancel.
 */
package com.valdatro.handneartech.picker.listener;

import java.util.Date;

public interface TimePickerCallback {
	public void handleTimeStringAndDate(String timeString, Date date);//选择
	public void handleCancle();//取消
}
