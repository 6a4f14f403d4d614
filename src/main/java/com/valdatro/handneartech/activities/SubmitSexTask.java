/*
 * Sends the sex selected in ChangeSexActivity to the server, with the other profile fields blank,
 * and reports to the activity's handler. It sends empty message 0 on response code 0, 1 on any
 * other code, and 2 on any exception, such as a failed post or a response that cannot be parsed.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

class SubmitSexTask implements Runnable {

    final ChangeSexActivity activity;

    SubmitSexTask(ChangeSexActivity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {

        try {
            HandNearUserInfo.getInstance(((BaseActivity) activity).activity).getTechnician_id();

            JSONObject json = new JSONObject();
            json.put("nick_name", "");
            json.put("birthday", "");
            // selectedSex is read when run executes, not when the task is built, so the value at
            // run time is the one sent.
            json.put("sex_code", activity.selectedSex);
            json.put("province", "");
            json.put("intro", "");

            String response = HttpClientConnector.httpPost1("https://apptech.example/api/techinfo/modify_tech_info.aspx", json.toString());
            json = new JSONObject(response);

            int code = json.getInt("code");
            if (code == 0) {
                activity.handler.sendEmptyMessage(0);
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(2);
            LogUtil.e("ChangeSexActivity", e);
        }
    }
}
