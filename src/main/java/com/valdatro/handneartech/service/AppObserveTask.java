/*
 * Runs as a started service that, on each start command, caches the ActivityManager and package
 * name and launches a ForegroundWatchThread. That thread polls isAppOnForeground, writes the
 * static appOnBackground flag that PushIntentService reads, and turns GetNewMessageService on and
 * off through the shared getNewMessageRunning flag. onStartCommand must set activityManager before
 * the thread's first poll, and onDestroy ends polling by setting finished.
 */
package com.valdatro.handneartech.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.valdatro.handneartech.R;

import java.util.List;

public class AppObserveTask extends Service {

    /**
     * 应用是否在后台
     */
    public static boolean appOnBackground = true;
    /**
     * Written on the main thread in onDestroy and read by the watch thread's loop; volatile makes
     * the write visible there.
     */
    volatile boolean finished = false;
    private ActivityManager activityManager;
    private String packageName;
    private boolean enabled = true;
    boolean getNewMessageRunning = false;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * True only when a process whose name equals packageName exactly has IMPORTANCE_FOREGROUND; a
     * null process list or a merely visible process gives false.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On Android O and later the service is promoted to foreground with a low-importance
        // channel notification; below O it stays a plain started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("service_observe_task", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            Notification. Builder builder = new Notification.Builder(getApplicationContext(), "service_observe_task");

            Notification notification = builder.build();
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        finished = true;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        packageName = getPackageName() != null ? getPackageName() : "";
        Log.d("AppObserveTask", "--->AppObserveTask:启动服务");
        // Every start command launches another watch thread, and all of them share finished and
        // getNewMessageRunning.
        new ForegroundWatchThread(this).start();
        return super.onStartCommand(intent, flags, startId);
    }

}
