/*
 * Requests a password-reset verification code for a shop code and phone number, as a Runnable
 * meant to run away from the UI. It reports the outcome to the activity's countdownCompleteHandler
 * as message 0, 1 or 2, and the handler decides what each message means on screen.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

class ForgotPasswordSendCodeTask implements Runnable {
    final ForgotPasswordActivity activity;
    final String shopCode;
    final String phoneNumber;

    ForgotPasswordSendCodeTask(ForgotPasswordActivity activity, String shopCode, String phoneNumber) {
        this.activity = activity;
        this.shopCode = shopCode;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        // The timestamp is taken once, before the JSON body is built, and sent as request_time.
        String request_time = activity.currentDateTime();
        try {
            JSONObject parma = new JSONObject();
            parma.put("shopcode", shopCode);
            // auth_type is fixed at "1" for every request this task sends.
            parma.put("auth_type", "1");
            parma.put("phone_num", phoneNumber);
            parma.put("request_time", request_time);
            String feedback = HttpClientConnector.httpPost1("https://server.example/api/techinfo/tech_auth_code.aspx", parma.toString());
            JSONObject responseObject = new JSONObject(feedback);
            int responseCode = responseObject.getInt("code");
            // A reply code of 0 posts message 0, and any other code posts message 1.
            if (responseCode == 0) {
                activity.countdownCompleteHandler.sendEmptyMessage(0);
            } else {
                activity.countdownCompleteHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            // A network failure, an unparsable reply or a missing "code" key all land here as
            // message 2, so a failed request still reaches the handler.
            activity.countdownCompleteHandler.sendEmptyMessage(2);
            LogUtil.error("ForgotPasswordActivity", e);
        }
    }
}
