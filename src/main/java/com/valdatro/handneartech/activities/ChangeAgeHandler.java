/*
 * Handles the result of saving the user's birthday, keyed by msg.what: 0 means success and carries
 * the birthday string in msg.obj, 1 a failed action and 2 a server timeout; any other code is
 * ignored.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class ChangeAgeHandler extends Handler {

    final ChangeAgeActivity activity;
    ChangeAgeHandler(ChangeAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // The stored birthday is updated only on success, before the screen closes.
                String brithday = (String) msg.obj;
                HandNearUserInfo.getInstance(((BaseActivity) activity).activity).setBirthday(brithday);
                ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_SAVE_AGE_SUCCESS");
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
