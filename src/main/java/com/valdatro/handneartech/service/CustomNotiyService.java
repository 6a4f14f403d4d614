/*
 * Subclasses the platform notification listener, but both callbacks are empty, so notification
 * events arrive and are dropped here.
 */
package com.valdatro.handneartech.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Notification listener that ignores posted and removed notifications.
 */
@SuppressLint("OverrideAbstract")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class CustomNotiyService extends NotificationListenerService {

	/**
	 * Runs for each posted notification; sbn is never read.
	 */
	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {

	}

	/**
	 * Runs for each removal; there is no state to undo.
	 */
	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {

	}
}
