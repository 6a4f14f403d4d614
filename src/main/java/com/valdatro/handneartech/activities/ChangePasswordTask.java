/*
 * Background job that posts the user's phone number, the old and new passwords and the user token
 * as JSON to the change-password endpoint. It reports the outcome to the activity's handler only
 * as empty messages, so the handler must tell results apart by the what value alone.
 */
package com.valdatro.handneartech.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;

class ChangePasswordTask implements Runnable {
    final ChangePasswordClickListener owner;
    final String oldPassword;
    final String newPassword;

    ChangePasswordTask(ChangePasswordClickListener owner, String oldPassword, String newPassword) {
        this.owner = owner;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void run() {
        try
        {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("telephone", HandNearUserInfo.getInstance(AppLoader.getInstance()).getUserPhoneNum());
            jsonobject.put("old_pwd", oldPassword);
            jsonobject.put("new_pwd", newPassword);
            jsonobject.put("user_token", HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_token());
            int code = JSON.parseObject(HttpClientConnector.httpPost1("https://api.service.example/api/techinfo/change_pwd.aspx", jsonobject.toString()), NetInfo.class).getCode();
            // Code 0 maps to message 1, 18024401 to 3, 23002 to 4, and any other code to 2.
            if (code == 0)
                owner.activity.handler.sendEmptyMessage(1);
            else
            if (code == 18024401)
                owner.activity.handler.sendEmptyMessage(3);
            else
            if (code == 23002)
                owner.activity.handler.sendEmptyMessage(4);
            else
                owner.activity.handler.sendEmptyMessage(2);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // Any exception, including a failed request or a failed parse, is reported as message
            // 2, the same as an unrecognized code.
            owner.activity.handler.sendEmptyMessage(2);
        }
    }
}
