/*
 * Body of HeartClockService's clock thread. It puts a fresh HeartbeatTask and Timer on the
 * service, schedules the task after 1000 ms and then every 60000 ms, and always calls
 * ConfigSetup.s_leave. The thread then ends while the Timer's own thread keeps running.
 */
package com.valdatro.handneartech.service;

import android.util.Log;

import com.valdatro.handneartech.utils.ConfigSetup;

import java.util.Timer;

class TimerStartRunnable implements Runnable {
    final HeartClockService clockService;

    TimerStartRunnable(HeartClockService clockService) {
        this.clockService = clockService;
    }

    @Override
    public void run() {
        try {
            clockService.createtask();
            clockService.timer = new Timer();
            clockService.timer.schedule(clockService.timerTask, 1000, 1000 * 60);
        } catch (Exception e) {
            Log.v("thread_work", "休眠异常...........");
        } finally {
            ConfigSetup.s_leave();
        }
    }
}
