/*
 * Finishes a logout on the main thread: it closes the loading view, stops the new-message service,
 * finishes the activity, opens the login screen and marks the user as logged out.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.utils.HandNearUserInfo;

class LogoutHandler extends Handler {
    final MineActivity mineActivity;

    LogoutHandler(MineActivity mineActivity) {
        this.mineActivity = mineActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading view is closed for every message.
        if (this.mineActivity.loadingView.isShowing()) {
            this.mineActivity.loadingView.dismiss();
        }
        Intent intent;
        // The branch for what 4 runs the same steps as the code after it, so every message value
        // leads to the same logout.
        if (msg.what == 4) {
            intent = new Intent(this.mineActivity, GetNewMessageService.class);
            this.mineActivity.stopService(intent);
            this.mineActivity.finish();
            intent = new Intent(this.mineActivity, LoginActivity.class);
            // CLEAR_TOP is set so that, if a login activity is already in the task, the activities
            // above it are removed and the login screen is brought to the top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.mineActivity.startActivity(intent);
            HandNearUserInfo.getInstance(this.mineActivity).setLogon(false);
            return;
        }
        intent = new Intent(this.mineActivity, GetNewMessageService.class);
        this.mineActivity.stopService(intent);
        this.mineActivity.finish();
        intent = new Intent(this.mineActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.mineActivity.startActivity(intent);
        HandNearUserInfo.getInstance(this.mineActivity).setLogon(false);
    }
}
