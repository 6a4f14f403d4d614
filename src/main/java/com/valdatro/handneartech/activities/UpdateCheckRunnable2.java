package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.UpdateChecker;

class UpdateCheckRunnable2 implements Runnable {
    final BaseFragmentActivity activity;

    UpdateCheckRunnable2(BaseFragmentActivity baseFragmentActivity) {
        activity = baseFragmentActivity;
    }

    @Override
    public void run() {
        // Starts an update check. The result goes to UpdateCheckCallback2, which receives this
        // runnable.
        UpdateChecker.checkUpdate(new UpdateCheckCallback2(this));
    }
}
