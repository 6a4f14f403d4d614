/*
 * Keeps a single scheduled broadcast to AlarmReceiver, and a copy of its trigger time and content
 * in the multi-process "alarmtime" preferences. invokeTimerPOIService parses a "yyyy-MM-dd
 * HH:mm:ss" string, and only if that time lies in the future does it cache it and arm an
 * RTC_WAKEUP alarm. resetAlarmBrostcast later reads that cache, cancels the current alarm and
 * schedules it again. cancleAlarmManager finds the alarm through an intent with the same
 * component, action and request code 0, so every method must keep those three equal.
 */
package com.valdatro.handneartech.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.receiver.AlarmReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmUtils {
	
	/**
	 * Overwrites the cached time (epoch milliseconds) and content, so only the latest alarm is
	 * remembered.
	 */
	public static void cacheAlarmBroastcast(long time, String content){
		LogUtil.v("AlarmUtils", "cacheAlarmBroastcast----CALL");
		PrefsHelper mPrefsHelper = new PrefsHelper(AppLoader.getInstance(), "alarmtime"
				, Context.MODE_PRIVATE
						| Context.MODE_MULTI_PROCESS);
		mPrefsHelper.OpenEditor();
		mPrefsHelper.putValue("time", time);
		mPrefsHelper.putValue("content", content);
		mPrefsHelper.commitEditor();
		mPrefsHelper.closeEditor();
	}
	
	public static void clearAlarmBroastcast(){
		LogUtil.v("AlarmUtils", "clearAlarmBroastcast----CALL");
		PrefsHelper mPrefsHelper = new PrefsHelper(AppLoader.getInstance(), "alarmtime"
				, Context.MODE_PRIVATE
						| Context.MODE_MULTI_PROCESS);
		mPrefsHelper.OpenEditor();
		// Removes "time" only when it holds a nonzero value; a stored 0 is left in place, which
		// the readers treat as no alarm anyway.
		if(mPrefsHelper.getValue("time", 0L) != 0l && mPrefsHelper.contains("time")) {
			mPrefsHelper.remove("time");
		}
		
		if(mPrefsHelper.contains("content")){
			mPrefsHelper.remove("content");
		}
		
		mPrefsHelper.commitEditor();
		mPrefsHelper.closeEditor();
	}
	
	
	public static void resetAlarmBrostcast(Context context){
		LogUtil.v("AlarmUtils", "resetAlarmBrostcast----CALL");
		PrefsHelper mPrefsHelper = new PrefsHelper(AppLoader.getInstance(), "alarmtime"
				, Context.MODE_PRIVATE
						| Context.MODE_MULTI_PROCESS);
		mPrefsHelper.OpenEditor();
		long time = mPrefsHelper.getValue("time", 0L);
		LogUtil.v("AlarmUtils", "resetAlarmBrostcast----CALL"+time);
		String contentstr = mPrefsHelper.getValue("content", "");
		mPrefsHelper.commitEditor();
		mPrefsHelper.closeEditor();
		// Cancels before re-arming so that an empty or zero cache still leaves no alarm behind.
		cancleAlarmManager(context);
		if(time != 0l) {
			try {
				// Round-tripping through the seconds format drops milliseconds, so a cached time
				// ending in 123 ms is re-armed at 000; a time now in the past is not re-armed but
				// stays cached.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				invokeTimerPOIService(context, df.format(new Date(time)), contentstr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void invokeTimerPOIService(Context context, String time, String contentstr) {
        LogUtil.v("AlarmUtils", "invokeTimerPOIService----CALL");
        Intent i = new Intent(context, AlarmReceiver.class);
        i.setAction("com.valdatro.handneartech.utilsintent");
        i.putExtra("action", 91000);
		i.putExtra("content", contentstr);
        PendingIntent pi = null;
        try {
            // FLAG_CANCEL_CURRENT replaces any existing matching PendingIntent so the new content
            // extra is the one delivered.
            pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        } catch (Exception e) {
            LogUtil.i("ServiceUtil-AlarmManager", "failed to start " + e.toString());
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
		try {
			d = df.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}
        // A time equal to or before now schedules nothing and leaves the cache untouched.
        if (System.currentTimeMillis() < d.getTime()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(d.getTime());
            // The trigger takes the full date and time from d.
			//record here for reset
			cacheAlarmBroastcast(d.getTime(), contentstr);
			am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        }   
    }
	
	public static void xuzhongTimerReset(Context context, String serviceTime, String contentstr){
		PrefsHelper mPrefsHelper = new PrefsHelper(AppLoader.getInstance(), "alarmtime"
				, Context.MODE_PRIVATE
						| Context.MODE_MULTI_PROCESS);
		mPrefsHelper.OpenEditor();
		long time = mPrefsHelper.getValue("time", 0L);
		// Schedules serviceTime only when no nonzero time is cached, so an alarm already
		// remembered is not replaced here; the future check is repeated inside
		// invokeTimerPOIService.
		if(time == 0l || !mPrefsHelper.contains("time")) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d = null;
			try {
				d = df.parse(serviceTime);
			} catch (ParseException e) {
				e.printStackTrace();
				return;
			}
			if (System.currentTimeMillis() < d.getTime()) {
				invokeTimerPOIService(context, serviceTime, contentstr);
			}
		}
	}
	
	public static void cancleAlarmManager(Context context){
		LogUtil.i("ServiceUtil-AlarmManager", "cancleAlarmManager to start ");
		Intent i = new Intent(context, AlarmReceiver.class);
		i.setAction("com.valdatro.handneartech.utilsintent");
		// FLAG_NO_CREATE returns null instead of creating one when no matching alarm intent
		// exists; extras are ignored when matching.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_NO_CREATE);
		if (pi != null) {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			am.cancel(pi);
		}
	}
	
}
