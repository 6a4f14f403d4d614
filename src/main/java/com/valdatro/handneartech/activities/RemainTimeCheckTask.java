package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the tech info whether the bound phone may change now: remain_time above 0 goes to the handler as what 1
 * (obj: the reply), otherwise the handler opens the binding screen; a failure sends 2.
 */
class RemainTimeCheckTask implements Runnable {

    final ChangePhoneBindingActivity activity;

    RemainTimeCheckTask(ChangePhoneBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("user_token", String.valueOf(HandNearUserInfo.getInstance(activity).getUser_token()));
            paramsMap.put("shopid", String.valueOf(HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopId()));
            JSONObject result = new JSONObject(HttpClientConnector.httpPost1("https://api.service.example/api/techlogin/techinfo.aspx", paramsMap.toString()));
            if (result.getInt("code") == 0 && result.getJSONObject("data").optInt("remain_time") > 0) {
                activity.handler.obtainMessage(1, result).sendToTarget();
            } else {
                activity.handler.post(new StartBindingRunnable(activity));
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(2);
            LogUtil.e("ChangePhoneBindingActivity", e);
        }
    }
}
