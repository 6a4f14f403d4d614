/*
 * Posts an auth-code request for phoneNum with auth_type 2 and reports the outcome to the
 * activity's submitHandler as an empty message.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

class AuthCodeRequestRunnable implements Runnable {
    final ChangeBindingActivity activity;
    final String phoneNum;

    AuthCodeRequestRunnable(ChangeBindingActivity changeBindingActivity, String str) {
        this.activity = changeBindingActivity;
        this.phoneNum = str;
    }

    @Override
    public void run() {
        // The mac field is filled with the value returned by the activity's currentTimestamp().
        String random = activity.currentTimestamp();

        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("auth_type", "2");
            jsonobject.put("phone_num", phoneNum);
            jsonobject.put("mac", random);
            String json_result = HttpClientConnector.httpPost1("https://apptech.service.example/api/techinfo/tech_auth_code.aspx", jsonobject.toString());
            // Maps the response code to a handler message: 0 sends 0, 3003 sends 6, 200 sends 8,
            // and any other code sends 1.
            int responseCode = new JSONObject(json_result).getInt("code");
            if (responseCode == 0) {
                activity.submitHandler.sendEmptyMessage(0);
            } else if (responseCode == 3003) {
                activity.submitHandler.sendEmptyMessage(6);
            } else if (responseCode == 200) {
                activity.submitHandler.sendEmptyMessage(8);
            } else {
                activity.submitHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            // A network failure, bad JSON or a missing code field sends 7 instead of a result
            // message.
            activity.submitHandler.sendEmptyMessage(7);
            LogUtil.error("ChangeBindingActivity", e);
        }
    }
}
