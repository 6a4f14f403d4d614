/*
 * Second message handler for LoadingActivity. Message 3 starts GetNewMessageService and then moves
 * to the main screen, 4 and 5 both show the privacy policy, and any other value is ignored.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.utils.LogUtil;

class LoadingMessageHandler extends Handler {
    final LoadingActivity activity;

    LoadingMessageHandler(LoadingActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 3:
                Intent MsgIntent = new Intent(activity, GetNewMessageService.class);
                this.activity.startService(MsgIntent);
                this.activity.navigateToMain();
                return;
            case 4:
            // Message 4 falls through to share the privacy-policy handling with 5.
            case 5:
                LogUtil.debug("------------55555555");
                this.activity.showPrivacyPolicy();
                return;
            default:
                return;
        }
    }
}
