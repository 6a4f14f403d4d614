/*
 * Timer task that TimerStartRunnable schedules every minute; each run only writes one verbose log
 * line.
 */
package com.valdatro.handneartech.service;

import android.util.Log;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
    final HeartClockService clockService;

    HeartbeatTask(HeartClockService clockService) {
        this.clockService = clockService;
    }

    @Override
    public void run() {
        Log.v("TAG_thread", "thread!=runing.....");
    }
}
