package com.valdatro.handneartech.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.Timer;

/**
 * Runs while the app is in the foreground and logged on (started at login, by the splash and by
 * ForegroundWatchThread; stopped on logout and in the background). Its timer runs LogTimerTask
 * every 30 s until the service stops; every 30 s it also has the screen in front, if it shows unread
 * counts (callObj), ask for them again (AppUnreadMessagesStatGet); the answer reaches its DealCallback1.
 */
public class GetNewMessageService extends Service {
    private Timer timer;
    private final Handler handler = new Handler();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            Activity current = AppLoader.getInstance().getCurrentActivity();
            if (current instanceof BaseFragmentActivity && ((BaseFragmentActivity) current).callObj != null) {
                ((BaseFragmentActivity) current).getUnreadMessageCount();
            } else if (current instanceof BaseActivity && ((BaseActivity) current).callObj != null) {
                ((BaseActivity) current).getUnreadMessageCount();
            }
            handler.postDelayed(this, 30 * 1000);
        }
    };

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
            handler.postDelayed(poll, 30 * 1000);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacks(poll);
        LogUtil.d("GetNewMessageService", "--->GetNewMessageService:停止服务");
        super.onDestroy();
    }
}
