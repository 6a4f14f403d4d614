/*
 * Sends a birthday change for the technician to the server as JSON and reports the result to
 * ChangeAgeActivity's handler. Response code 0 sends what 0 with the birthday as obj. Any other
 * code sends what 1, and any exception sends what 2.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;

import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

class SubmitBirthdayTask implements Runnable {
    final ChangeAgeActivity activity;
    final String birthday;

    SubmitBirthdayTask(ChangeAgeActivity _activity, String _birthday) {
        activity = _activity;
        birthday = _birthday;
    }

    @Override
    public void run() {
        try {
            HandNearUserInfo.getInstance(((BaseActivity) activity).activity).getTechnician_id();

            // Only birthday carries a value; the text fields are sent empty and sex_code is sent
            // as -1.
            JSONObject json = new JSONObject();
            json.put("nick_name", "");
            json.put("birthday", this.birthday);
            json.put("sex_code", -1);
            json.put("province", "");
            json.put("intro", "");

            String response = HttpClientConnector.httpPost1("https://apptech.example/api/techinfo/modify_tech_info.aspx", json.toString());
            // A response that is not JSON, or that has no integer code, throws and lands in the
            // catch, which sends what 2.
            json = new JSONObject(response);

            int code = json.getInt("code");
            if (code == 0) {
                Message msg = new Message();
                // The submitted birthday goes back to the handler as obj.
                msg.obj = this.birthday;
                msg.what = 0;
                activity.handler.sendMessage(msg);
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(2);
            LogUtil.e("ChangeAgeActivity", e);
        }
    }
}
