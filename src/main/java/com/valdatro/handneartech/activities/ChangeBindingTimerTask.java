/*
 * Timer task that posts an empty message with code 4 to the ChangeBindingActivity's
 * countdownHandler each time the timer fires it, so the work runs on that handler's thread.
 */
package com.valdatro.handneartech.activities;

import java.util.TimerTask;

class ChangeBindingTimerTask extends TimerTask {

    final ChangeBindingActivity outerActivity;

    ChangeBindingTimerTask(ChangeBindingActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void run() {
        outerActivity.countdownHandler.sendEmptyMessage(4);
    }
}
