package com.valdatro.handneartech.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valdatro.handneartech.utils.LogUtil;

import java.util.Timer;

/**
 * Runs while the app is in the foreground and logged on (started at login, by the splash and by
 * ForegroundWatchThread; stopped on logout and in the background). Its timer runs LogTimerTask
 * every 30 s until the service stops.
 */
public class GetNewMessageService extends Service {
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command comes here; only the first one starts the timer.
        if (timer == null) {
            LogUtil.d("GetNewMessageService", "--->GetNewMessageService:启动服务");
            timer = new Timer(true);
            timer.schedule(new LogTimerTask(this), 0, 30 * 1000);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        LogUtil.d("GetNewMessageService", "--->GetNewMessageService:停止服务");
        super.onDestroy();
    }
}
