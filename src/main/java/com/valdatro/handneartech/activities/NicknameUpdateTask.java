/*
 * Sends a profile update carrying the new nickname and reports the outcome through the activity's
 * handler. Message 0 means the server returned code 0, 1 means any other code, and 2 means the
 * request or parsing threw.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

class NicknameUpdateTask implements Runnable {

    final ChangeNicknameActivity activity;
    final String nickname;
    NicknameUpdateTask(ChangeNicknameActivity activity, String nickname) {
        super();

        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void run() {
        try {
            HandNearUserInfo.getInstance(this.activity.activity).getTechnician_id();
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("nick_name", nickname);
            jsonObject.put("birthday", "");
            jsonObject.put("sex_code", -1);
            jsonObject.put("province", "");
            jsonObject.put("intro", "");
            // A null or non-JSON response makes parsing throw, which reaches the catch and sends
            // message 2.
            final JSONObject object3 = new JSONObject(HttpClientConnector.httpPost1("https://apptech.vendor.example/api/techinfo/modify_tech_info.aspx", jsonObject.toString()));
            // A response without a "code" field also throws here and ends in message 2.
            if (object3.getInt("code") == 0) {
                this.activity.handler.sendEmptyMessage(0);
            }
            else {
                this.activity.handler.sendEmptyMessage(1);
            }
        }
        catch (Exception ex) {
            this.activity.handler.sendEmptyMessage(2);
            LogUtil.e("ChangeNicknameActivity", ex);
        }
    }
}
