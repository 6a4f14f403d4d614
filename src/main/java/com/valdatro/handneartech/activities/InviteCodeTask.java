/*
 * Background job that posts the phone number as JSON to the invite-code endpoint and passes the
 * raw response to the activation activity's handler.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;

import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

/**
 * 邀请码获取线程，获取邀请码
 */
class InviteCodeTask implements Runnable {
    final ActivationAccountActivity activity;
    final String phoneNum;

    InviteCodeTask(ActivationAccountActivity activity, String phoneNum) {
        this.activity = activity;
        this.phoneNum = phoneNum;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone_num", phoneNum);
            
            String result = HttpClientConnector.httpPost1("https://api.service.example/api/tech_app/v1_8/technician/get_invite_code",
                    jsonObject.toString());
            // The response string travels unparsed as the obj of a message with what 119; parsing
            // is left to the handler.
            activity.handler.sendMessage(
                    Message.obtain(activity.handler, 119, result));
        } catch (Exception e) {
            LogUtil.error("ActivationAccountActivity", e);
            // Failures send message 121 with no payload.
            activity.handler.sendEmptyMessage(121);
        }
    }
}
