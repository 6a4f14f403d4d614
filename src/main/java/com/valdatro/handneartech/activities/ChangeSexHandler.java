/*
 * Handles the result of saving the user's gender, keyed by msg.what: 0 is success, 1 a failed
 * action and 2 a server timeout; other codes are ignored.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class ChangeSexHandler extends Handler {

    final ChangeSexActivity activity;
    ChangeSexHandler(ChangeSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // The gender code comes from the activity's selectedSex, not from the message.
                // Only 1 and 2 are stored, so any other value leaves the saved code unchanged
                // while success is still shown and the screen still closes.
                if (activity.selectedSex == 1) {
                    HandNearUserInfo.getInstance(((BaseActivity) activity).activity).setGender_code(1);
                } else if (activity.selectedSex == 2) {
                    HandNearUserInfo.getInstance(((BaseActivity) activity).activity).setGender_code(2);
                }
                ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_SAVE_SEX_SUCCESS");
                activity.finish();
            }
            break;
            case 1: {
                ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
            }
            break;
            case 2: {
                ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_SERVER_TIME_OUT");
            }
            break;
        }
    }
}
