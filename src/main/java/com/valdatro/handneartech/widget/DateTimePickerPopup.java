/*
 * Builds a full-width, focusable popup from a layout with three wheels and cancel and confirm
 * buttons. In date mode the day wheel lists 31 days from the earlier of the given day and today,
 * and the cyclic hour and minute wheels list 00–23 and 00–59. On confirm the time is rebuilt as
 * firstDay plus the chosen day offset, hour and minute. In duration mode (mode 2) the hour and
 * minute wheels are hidden and the day wheel lists durations instead. Every public constructor
 * runs the private one first, which finds the wheels that setSpecTime and the duration setup then
 * fill.
 */
package com.valdatro.handneartech.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.picker.listener.TimePickerCallback;
import com.valdatro.handneartech.thirdpart.timePicker.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Picks a date and time (day, hour, minute wheels; the callback gets "yyyy-MM-dd HH:mm" and the
 * Date), or, in mode 2, a duration in minutes (the callback gets the minutes).
 */
public class DateTimePickerPopup extends PopupWindow implements View.OnClickListener {
	/**
	 * Length of the day wheel, counted from firstDay.
	 */
	private static final int DAYS = 31;
	/**
	 * Indexed by DAY_OF_WEEK minus one: Sunday is 1 in Calendar, so it maps to index 0.
	 */
	private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	private final TimePickerCallback callback;
	private final boolean durationMode;
	private final WheelView dayWheel;
	private final WheelView hourWheel;
	private final WheelView minuteWheel;
	private List<String> durations;
	/**
	 * Midnight of the first listed day; onClick adds the wheel offset to it. It stays null in
	 * duration mode.
	 */
	private Calendar firstDay;

	public DateTimePickerPopup(Activity activity, TimePickerCallback callback) {
		this(activity, callback, false);
		setSpecTime(new Date());
	}

	/** time: "yyyy-MM-dd HH:mm:ss", the time shown first. */
	public DateTimePickerPopup(Activity activity, TimePickerCallback callback, String time) {
		this(activity, callback, false);
		setSpecTime(parse(time));
	}

	public DateTimePickerPopup(Activity activity, TimePickerCallback callback, String time, int mode) {
		// For a mode other than 2 the four-argument constructor first shows now, then the parsed
		// time replaces it; in mode 2 setSpecTime returns at once, so time is ignored and the
		// wheel starts at 10 minutes.
		this(activity, callback, mode, 0);
		setSpecTime(parse(time));
	}

	/** mode 2: a stay in minutes, 10 to 720 in steps of 10, starting at the given minutes. */
	public DateTimePickerPopup(Activity activity, TimePickerCallback callback, int mode, int minutes) {
		this(activity, callback, mode == 2);
		if (durationMode) {
			durations = new ArrayList<String>();
			List<String> labels = new ArrayList<String>();
			// 72 entries from 10 to 720 minutes; durations holds the bare numbers and labels the
			// shown text.
			for (int m = 10; m <= 720; m += 10) {
				durations.add(String.valueOf(m));
				labels.add(m + "分钟");
			}
			dayWheel.setItems(labels);
			// The index is minutes / 10 − 1, clamped to 0..71: 95 gives 8 ("90分钟"), 0 gives 0
			// ("10分钟"), and 1000 gives 71 ("720分钟").
			dayWheel.setCurrentItem(Math.max(0, Math.min(durations.size() - 1, minutes / 10 - 1)));
		} else {
			setSpecTime(new Date());
		}
	}

	private DateTimePickerPopup(Activity activity, TimePickerCallback callback, boolean durationMode) {
		super(LayoutInflater.from(activity).inflate(R.layout.date_time_picker_popup, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.callback = callback;
		this.durationMode = durationMode;
		View view = getContentView();
		dayWheel = (WheelView) view.findViewById(R.id.wheel_day);
		hourWheel = (WheelView) view.findViewById(R.id.wheel_hour);
		minuteWheel = (WheelView) view.findViewById(R.id.wheel_minute);
		hourWheel.setItems(numbers(24));
		// Two-digit labels starting at 00, so a wheel index equals the hour or minute value;
		// setSpecTime and onClick both rely on this.
		minuteWheel.setItems(numbers(60));
		hourWheel.setCyclic(true);
		minuteWheel.setCyclic(true);
		if (durationMode) {
			hourWheel.setVisibility(View.GONE);
			minuteWheel.setVisibility(View.GONE);
		}
		view.findViewById(R.id.picker_cancel).setOnClickListener(this);
		view.findViewById(R.id.picker_confirm).setOnClickListener(this);
		// A non-null background, together with outside touch, lets a tap outside the popup dismiss
		// it.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}

	private static List<String> numbers(int count) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			// Locale.US keeps the digits ASCII whatever the device locale.
			list.add(String.format(Locale.US, "%02d", i));
		}
		return list;
	}

	private static Date parse(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time);
		} catch (Exception e) {
			return new Date();
		}
	}

	/** Shows the given time on the wheels; the days run from that day or today, whichever is first. */
	public void setSpecTime(Date date) {
		// A null date, or duration mode, leaves the wheels unchanged.
		if (date == null || durationMode) {
			return;
		}
		Calendar spec = Calendar.getInstance();
		spec.setTime(date);
		Calendar today = Calendar.getInstance();
		// The earlier of the two days starts the list, so a past time can still be shown: for a
		// time 3 days ago the list starts on that day and today sits at index 3.
		firstDay = dayOf(spec.before(today) ? spec : today);
		List<String> days = new ArrayList<String>();
		Calendar day = (Calendar) firstDay.clone();
		for (int i = 0; i < DAYS; i++) {
			days.add(String.format(Locale.US, "%02d月%02d日 %s", day.get(Calendar.MONTH) + 1,
					day.get(Calendar.DAY_OF_MONTH), WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]));
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		dayWheel.setItems(days);
		long diff = dayOf(spec).getTimeInMillis() - firstDay.getTimeInMillis();
		// Rounding the span over one day in milliseconds absorbs 23- or 25-hour days: 23 h / 24 h
		// = 0.958 rounds to 1.
		dayWheel.setCurrentItem((int) Math.round(diff / 86400000.0));
		hourWheel.setCurrentItem(spec.get(Calendar.HOUR_OF_DAY));
		minuteWheel.setCurrentItem(spec.get(Calendar.MINUTE));
	}

	public void setSpecTime2(Date date) {
		setSpecTime(date);
	}

	/**
	 * Works on a clone, so the caller's Calendar keeps its time of day.
	 */
	private static Calendar dayOf(Calendar c) {
		Calendar day = (Calendar) c.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}

	@Override
	public void onClick(View v) {
		// The popup closes whichever button was pressed, even when there is no callback.
		dismiss();
		if (callback == null) {
			return;
		}
		if (v.getId() == R.id.picker_cancel) {
			callback.handleCancle();
		} else if (durationMode) {
			if (!durations.isEmpty()) {
				// Passes the bare minute count, such as "90", with a null Date.
				callback.handleTimeStringAndDate(durations.get(dayWheel.getCurrentItem()), null);
			}
		} else {
			Calendar picked = (Calendar) firstDay.clone();
			// Calendar.add carries over month and year ends: January 30 plus 5 days gives February
			// 4.
			picked.add(Calendar.DAY_OF_MONTH, dayWheel.getCurrentItem());
			picked.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
			picked.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
			String text = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(picked.getTime());
			callback.handleTimeStringAndDate(text, picked.getTime());
		}
	}
}
