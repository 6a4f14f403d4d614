/*
 * Runnable that sends the technician's intro text as a JSON POST and reports the outcome to the
 * InformationActivity through loadHandler. It sends message 0 when the response's "code" is 0,
 * message 1 for any other code, and message 2 when building, sending or parsing throws.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

class IntroUpdateTask implements Runnable {

    final String intro;

    IntroUpdateTask(InformationActivity activity, String intro) {
        this.activity = activity;
        this.intro = intro;
    }

    @Override
    public void run() {
        try {
            HandNearUserInfo userInfo = HandNearUserInfo.getInstance(AppLoader.getInstance());

            int technician_id = userInfo.getTechnician_id();
            JSONObject jsonObject = new JSONObject();
            // Only "intro" carries the caller's value; the other four keys are always sent as
            // empty strings.
            jsonObject.put("nick_name", "");
            jsonObject.put("birthday", "");
            jsonObject.put("sex_code", "");
            jsonObject.put("province", "");
            jsonObject.put("intro", intro);

            String response = HttpClientConnector.httpPost1("https://tech.example/api/techinfo/modify_tech_info.aspx", jsonObject.toString());
            JSONObject responseObject = new JSONObject(response);
            int code = responseObject.getInt("code");
            // getInt throws when "code" is missing or not numeric, so that case ends in message 2,
            // not 1.
            if (code == 0) {
                activity.loadHandler.sendEmptyMessage(0);
            } else {
                activity.loadHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            // Any failure, including a response that is not JSON, is logged under the
            // InformationActivity tag after the handler is notified.
            activity.loadHandler.sendEmptyMessage(2);
            LogUtil.e("InformationActivity", e);
        }

    }

    /**
     * Assigned in the constructor and read in run to reach loadHandler.
     */
    final InformationActivity activity;
}
