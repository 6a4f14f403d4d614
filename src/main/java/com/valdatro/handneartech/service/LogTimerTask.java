/*
 * Timer task holding a GetNewMessageService; each run writes a debug log line with the current
 * epoch time in milliseconds.
 */
package com.valdatro.handneartech.service;

import com.valdatro.handneartech.utils.LogUtil;

import java.util.TimerTask;

class LogTimerTask extends TimerTask{
    final GetNewMessageService service;

    LogTimerTask(GetNewMessageService service){
        this.service=service;
    }
    @Override
    public void run() {
        LogUtil.d("GetNewMessageService", "--->TimerTask: run, time="+System.currentTimeMillis());
    }
}
