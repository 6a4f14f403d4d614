/*
 * Timer task that hands each tick over to the activation screen's handler, which reacts to the
 * what code 68.
 */
package com.valdatro.handneartech.activities;

import java.util.TimerTask;

class ActivationTimerTask extends TimerTask {
    final ActivationAccountActivity activity;

    ActivationTimerTask(ActivationAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the Timer's thread, so it only posts a message and leaves all work to the handler's
     * own thread.
     */
    public void run() {
        this.activity.handler.sendEmptyMessage(68);
    }
}
