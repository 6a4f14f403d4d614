/*
 * Keeps a sticky started service that, on create, sets up ConfigSetup and starts a thread running
 * TimerStartRunnable, which schedules a HeartbeatTask once a minute on the service's Timer. Each
 * start command calls ConfigSetup.s_enter, initialises JPush and starts LiveService. It also
 * starts a fresh clock thread when the static clockThread is null or no longer alive.
 */
package com.valdatro.handneartech.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.ConfigSetup;

import java.util.Timer;
import java.util.TimerTask;

public class HeartClockService extends Service {
    Timer timer;
    TimerTask timerTask;

    /**
     * A new HeartbeatTask is needed for each scheduling because a TimerTask can be scheduled only
     * once.
     */
    public void createtask() {
        timerTask = new HeartbeatTask(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        Log.v("TAG", "开机自1111111.....");
        super.onCreate();
        Log.v("TAG", "开机自222222.....");
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String serviceChannelId = "service_clock";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(serviceChannelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            Notification. Builder builder = new Notification.Builder(getApplicationContext(), serviceChannelId);

            Notification notification = builder.build();
            startForeground(1, notification);
        }
        // ConfigSetup is set up with the application context before the client is registered.
        ConfigSetup.setup(getApplicationContext());
        ConfigSetup.s_resgisterClient();
        // Here an existing thread is only logged, alive or not; onStartCommand is what replaces a
        // dead one.
        if (clockThread == null) {
            Log.v("TAG_thread", "thread=null.....");
            clockThread = new Thread(new TimerStartRunnable(this));
            clockThread.start();
        } else {
            if (clockThread.isAlive()) {
                Log.v("TAG_thread", "thread=isAlive.....");
            } else {
                Log.v("TAG_thread", "thread!=isAlive.....");

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so every instance of the service in the process sees the same thread reference.
     */
    public static Thread clockThread = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStart(intent, startId);
        ConfigSetup.s_enter();
        JPushInterface.init(AppLoader.getInstance());
        startService(new Intent(this, LiveService.class));
        Log.v("onStartCommand", "onStartCommand-----------");

        // A dead thread, or none, is replaced by one running TimerStartRunnable, as in onCreate.
        if (clockThread != null) {
            Log.v("onStartCommand", "onStartCommand111-----------");
            if (!clockThread.isAlive()) {
                Log.v("onStartCommand", "onStartCommand22-----------");
                Log.v("onStartCommand", "thread state:" + clockThread.getState().toString());
                clockThread = null;
                clockThread = new Thread(new TimerStartRunnable(this));
                clockThread.start();
            }
        } else {
            Log.v("TAG_thread", "thread=null.....");
            clockThread = new Thread(new TimerStartRunnable(this));
            clockThread.start();
        }
        Log.v("onStartCommand", "onStartCommand3333-----------");
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again and with it the clock-thread check.
        return START_STICKY;
    }
}
