package com.valdatro.handneartech.activities;

/**
 * baseactivity callback 任务
 */
class BaseActivityDelayedTask implements Runnable {
    final UpdateCheckCallback holder;
    final  String title;
    final String message;
    final String button;

    /**
     * Runs later, so title, message and button are captured when it is created. The activity is
     * reached through holder.holder at run time.
     */
    BaseActivityDelayedTask(UpdateCheckCallback holder, String title, String message, String button) {
        this.holder = holder;
        this.title = title;
        this.message = message;
        this.button = button;
    }

    @Override
    public void run() {
        BaseActivity activity = holder.holder.activity;
        activity.showForceUpdateDialog(activity, title,
                 message,  button);
    }
}
