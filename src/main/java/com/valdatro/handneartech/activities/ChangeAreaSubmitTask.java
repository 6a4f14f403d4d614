/*
 * Worker body for the area change. It posts one JSON body to the tech-info modify endpoint and
 * turns the outcome into a handler message: 0 for success, 1 for a non-zero server code, 2 for any
 * exception.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

/**
 * Sends selectedCity as the technician's province and reports the outcome through submitHandler.
 */
class ChangeAreaSubmitTask implements Runnable {
    final ChangeAreaActivity activity;

    ChangeAreaSubmitTask(ChangeAreaActivity outerClass) {
        this.activity=outerClass;
    }

    @Override
    public void run() {
        try {
            HandNearUserInfo.getInstance(((BaseActivity) activity).activity)
                    .getTechnician_id();

            JSONObject json = new JSONObject();
            // Only province carries data. nick_name, birthday and intro go as empty strings, and
            // sex_code as -1, in the same request.
            json.put("nick_name", "");
            json.put("birthday", "");
            json.put("sex_code", -1);
            json.put("province", activity.selectedCity);
            json.put("intro", "");

            String strResult = HttpClientConnector
                    .httpPost1("https://app.service.example/api/techinfo/modify_tech_info.aspx", json.toString());

            JSONObject jsonResult = new JSONObject(strResult);
            // getInt throws when code is absent, and a reply that is not a JSON object throws in
            // the constructor above. Both cases end as message 2.
            int code = jsonResult.getInt("code");
            if (code == 0) {
                activity.submitHandler.sendEmptyMessage(0);
            } else {
                activity.submitHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            LogUtil.error("ChangeAreaActivity", e);
            activity.submitHandler.sendEmptyMessage(2);
        }
    }

}
