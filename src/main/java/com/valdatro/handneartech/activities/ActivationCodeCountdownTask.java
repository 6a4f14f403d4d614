/*
 * Timer task for the activation screen: each run, on the timer's thread, sends empty message 68 to
 * the activity's handler, which acts on it on its own thread.
 */
package com.valdatro.handneartech.activities;

import java.util.TimerTask;

class ActivationCodeCountdownTask extends TimerTask {
    final ActivationAccountActivity.ActivationHandler activationHandler;

    ActivationCodeCountdownTask(ActivationAccountActivity.ActivationHandler handler) {
        activationHandler = handler;
    }

    @Override
    public void run() {
        activationHandler.activityRef.get().handler.sendEmptyMessage(68);
    }
}
