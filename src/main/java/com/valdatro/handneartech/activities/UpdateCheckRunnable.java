/*
 * Starts UpdateChecker.checkUpdate with an UpdateCheckCallback tied to this runnable, through
 * which the callback reaches the BaseActivity.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.UpdateChecker;

class UpdateCheckRunnable implements Runnable {
    final BaseActivity activity;

    UpdateCheckRunnable(BaseActivity holder) {
        this.activity = holder;
    }

    @Override
    public void run() {
        UpdateChecker.checkUpdate(new UpdateCheckCallback(this));
    }
}
