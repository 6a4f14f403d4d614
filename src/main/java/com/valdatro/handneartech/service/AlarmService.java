/*
 * Each start command builds one notification from the intent extras and posts it under a fixed id,
 * so a new alarm replaces an earlier one still shown. On Android O and later a high-importance
 * channel is created first. No state is kept between starts.
 */
package com.valdatro.handneartech.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.LoadingActivity;
import com.valdatro.handneartech.utils.LogUtil;

/**
 * Started by AlarmReceiver when the alarm reminder fires, with the extras "title" and "content".
 * It posts a notification with sound and vibration; tapping it opens LoadingActivity, which shows
 * the content in its alarm dialog (extra "orderDetailString"). The service then stops itself.
 */
public class AlarmService extends Service {
    /**
     * Used both as the notification id and as the PendingIntent request code, so each alarm
     * replaces the last notification and its pending intent.
     */
    private final int alarmNotificationId = 0x12;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent nothing is posted, but the service still stops below.
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            LogUtil.d("AlarmService", "--->alarm: " + content);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(this, LoadingActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A missing content becomes an empty string, so LoadingActivity always gets the extra.
            notificationIntent.putExtra("orderDetailString", content == null ? "" : content);
            PendingIntent contentIntent = PendingIntent.getActivity(this, alarmNotificationId, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("service_alarm", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                // Creating a channel with an id that already exists does not add a second one.
                manager.createNotificationChannel(channel);
                builder = new Notification.Builder(this, "service_alarm");
            } else {
                builder = new Notification.Builder(this);
            }
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            builder.setSmallIcon(R.drawable.push);
            builder.setTicker(content);
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(contentIntent);
            manager.notify(alarmNotificationId, builder.build());
        }
        // stopSelf with this startId stops the service only if no later start has arrived, so an
        // alarm delivered meanwhile is not cut short.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
