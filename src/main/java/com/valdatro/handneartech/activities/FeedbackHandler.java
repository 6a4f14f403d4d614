/*
 * Reports the result of a feedback submission. Message what 4 carries the server's JSON reply, and
 * what 200 signals failure. A reply with code 0 closes the feedback screen; any other code or a
 * failure shows an error toast.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class FeedbackHandler extends Handler {
    final FeedbackActivity activity;

    FeedbackHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
            case 4:
                // A null reply in case 4 is ignored: no toast is shown and the screen stays open.
                String json = (String)message.obj;
                if(json != null) {
                    NetInfo info = JSON.parseObject(json, NetInfo.class);
                    // Only code 0 counts as success. For example, a reply with code 1 shows the
                    // fail toast and keeps the screen open so the user can retry.
                    if(info.getCode() == 0) {
                        ToastUtils.show(this.activity, "TOAST_MSG_FEEDBACK_SUCCESS");
                        this.activity.finish();
                    } else {
                        ToastUtils.show(this.activity, "TOAST_MSG_FEEDBACK_FAIL");
                    }
                }
                break;
            case 200:
                ToastUtils.show(this.activity, "TOAST_MSG_FEEDBACK_FAIL");
        }

    }
}
