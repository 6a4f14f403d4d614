package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.UpdateChecker;

class BaseFragmentUpdateCheckRunnable implements Runnable {
    final BaseFragmentActivity activity;

    BaseFragmentUpdateCheckRunnable(BaseFragmentActivity baseFragmentActivity) {
        activity = baseFragmentActivity;
    }

    @Override
    public void run() {
        // Starts an update check. The result goes to BaseFragmentUpdateCheckCallback, which receives this
        // runnable.
        UpdateChecker.checkUpdate(new BaseFragmentUpdateCheckCallback(this));
    }
}
