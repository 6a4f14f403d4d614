/*
 * Handles the result of the verification-code check in the forgot-password flow. On what 2 it
 * reads data.token from the JSON reply, stores it as the activity's pendingCode and at once calls
 * resetPassword with the trimmed phone number, the activity's new password and that token; on what
 * 3 it shows the code-error toast; other codes are ignored.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.ToastUtils;

import org.json.JSONObject;

class ForgotPasswordAuthHandler extends Handler {
    final ForgotPasswordActivity activity;
    ForgotPasswordAuthHandler(ForgotPasswordActivity activity){
        this.activity = activity;
    }
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                try {
                    // A reply without a data object or token throws here; the exception is logged
                    // and resetPassword is not called.
                    JSONObject obj = ((JSONObject) message.obj).getJSONObject("data");
                    activity.pendingCode = obj.getString("token");
                    String usrname = activity.phoneEdit.getText().toString().trim();
                    activity.resetPassword(usrname, activity.newPasswordValue, activity.pendingCode);
                    return;
                } catch (Exception e) {
                    LogUtil.error("ForgotPasswordActivity", e);
                    return;
                }
            case 3:
                ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_AUTHCODE_ERROR");
                return;
            default:

        }

    }
}
