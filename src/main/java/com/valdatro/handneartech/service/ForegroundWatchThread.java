/*
 * Polls once a second until the service's finished flag is set, copying the foreground state into
 * appOnBackground. While the user is logged on, it starts GetNewMessageService when the app comes
 * to the foreground and stops it when the app leaves. getNewMessageRunning makes each start or
 * stop happen once per transition.
 */
package com.valdatro.handneartech.service;

import android.content.Intent;

import com.valdatro.handneartech.utils.HandNearUserInfo;

class ForegroundWatchThread extends Thread {
    final AppObserveTask observeTask;

    ForegroundWatchThread(AppObserveTask observeTask) {
        this.observeTask = observeTask;
    }

    @Override
    public void run() {
        try {
            // finished is checked only after each sleep, so the loop ends up to a second after
            // onDestroy.
            while (!observeTask.finished) {
                Thread.sleep(1000);
                if (observeTask.isAppOnForeground()) {
                    observeTask.appOnBackground = false;
                    HandNearUserInfo helper = HandNearUserInfo.getInstance(observeTask.getApplication());
                    if (helper.isLogon() && !observeTask.getNewMessageRunning) {
                        observeTask.getNewMessageRunning = true;
                        Intent newMessageService = new Intent(observeTask, GetNewMessageService.class);
                        observeTask.startService(newMessageService);
                    }
                } else {
                    observeTask.appOnBackground = true;
                    HandNearUserInfo helper = HandNearUserInfo.getInstance(observeTask.getApplication());
                    if (helper.isLogon() && observeTask.getNewMessageRunning) {
                        observeTask.getNewMessageRunning = false;
                        Intent newMessageService = new Intent(observeTask, GetNewMessageService.class);
                        observeTask.stopService(newMessageService);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, InterruptedException included, ends polling for good.
            e.printStackTrace();
        }
    }
}
