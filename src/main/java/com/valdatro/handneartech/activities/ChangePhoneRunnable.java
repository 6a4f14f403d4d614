/*
 * Sends the auth code and the old and new phone numbers to the change-mobile endpoint, then
 * reports back to smsHandler. Code 0 sends message 2 carrying the new number, 51001 sends 5, and
 * any other code sends 3.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;

import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.ToastUtils;

import org.json.JSONObject;

class ChangePhoneRunnable implements Runnable {
    final ChangeBindingActivity activity;
    final String authCode;
    final String oldPhone;
    final String newPhone;

    /**
     * Argument order matters: str is the auth code, str2 the old number and str3 the new number.
     */
    ChangePhoneRunnable(ChangeBindingActivity changeBindingActivity, String str, String str2, String str3) {
        this.activity = changeBindingActivity;
        this.authCode = str;
        this.oldPhone = str2;
        this.newPhone = str3;
    }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject();
            json.put("auth_code", this.authCode);
            json.put("old_telephone", this.oldPhone);
            json.put("new_telephone", this.newPhone);
            String json_result = HttpClientConnector.httpPost1("https://apptech.service.example/api/techinfo/change_mobile.aspx", json.toString());
            int responseCode = new JSONObject(json_result).getInt("code");
            if (responseCode == 0) {
                // Only the success message carries data; obj holds the new number, so the handler
                // learns which number was bound.
                Message msg = new Message();
                msg.obj = this.newPhone;
                msg.what = 2;
                this.activity.smsHandler.sendMessage(msg);
            } else if (responseCode == 51001) {
                this.activity.smsHandler.sendEmptyMessage(5);
            } else {
                this.activity.smsHandler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            // On failure no handler message is sent; the user only sees a toast with the server
            // time-out message key, shown through the activity field inherited from BaseActivity.
            ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_SERVER_TIME_OUT");
            LogUtil.error("ChangeBindingActivity", e);
        }
    }
}
