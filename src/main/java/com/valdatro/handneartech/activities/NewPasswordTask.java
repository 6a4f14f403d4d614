/*
 * Sends a password reset, made of a phone number, a verification code and the new password, as one
 * JSON POST, then turns the JSON answer into a handler message or a toast for
 * ForgotPasswordActivity. The constructor only stores its four values. run does a blocking network
 * call, so it has to be started on a worker thread.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Runs off the UI thread and reports through the activity's messageHandler: 5 when the password
 * was reset, 2 for a network, JSON or missing-key failure. Any other server code shows the
 * server's message.
 */
class NewPasswordTask implements Runnable {
    final ForgotPasswordActivity activity;
    final String phoneNumber;
    final String newPassword;
    final String authCode;

    NewPasswordTask(ForgotPasswordActivity activity, String phoneNumber, String newPassword, String authCode) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.newPassword = newPassword;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        try {
            JSONObject parma = new JSONObject();
            parma.put("phone_num", phoneNumber);
            parma.put("auth_code", authCode);
            parma.put("new_pwd", newPassword);
            String feedback = HttpClientConnector.httpPost1("https://server.example/api/techinfo/reset_pwd.aspx", parma.toString());
            JSONObject responseObject = new JSONObject(feedback);
            // A code of 0 means success. getInt throws when the answer has no code, and the catch
            // below then handles it.
            if (responseObject.getInt("code") == 0) {
                activity.messageHandler.sendEmptyMessage(5);
            } else {
                // optString gives an empty string when the answer has no msg, so the toast may
                // show nothing.
                final String msg = responseObject.optString("msg");
                // The toast is posted to the activity's handler instead of being shown here,
                // because run executes off the UI thread.
                activity.messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showCustomMessage(msg);
                    }
                });
            }
        } catch (Exception e) {
            activity.messageHandler.sendEmptyMessage(2);
            LogUtil.error("ForgotPasswordActivity", e);
        }
    }
}
