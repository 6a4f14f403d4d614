/*
 * Fetches the technician's info for login on a worker thread. It reads the stored user token and
 * shop ID, posts them and parses the reply into NetInfo. Code -2000 instead dismisses the loading
 * view after 100 ms and calls the activity's update check. Any other non-zero code sends message
 * 1.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 与服务器进行通信
 */
class LoginInfoRunnable implements Runnable
{
    final LoginActivity activity;

    LoginInfoRunnable(LoginActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Runs on a worker thread. Only code 0 sends message 0 with the NetInfo, which
     * LoginTechInfoHandler turns into a completed login.
     */
    @Override
    public void run()
    {
        try
        {
            // String.valueOf turns a null token into the text "null", so the request is still sent
            // rather than failing here.
            String user_token = String.valueOf(HandNearUserInfo.getInstance(activity).getUser_token());
            Map<String, Object> parameter = new HashMap<String, Object>();
            parameter.put("user_token", user_token);
            parameter.put("shopid", HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopId());

            String result = HttpClientConnector.httpPost1("https://api.service.example/api/techlogin/techinfo.aspx", parameter.toString());
            NetInfo techInfo = JSON.parseObject(result, NetInfo.class);
            if (techInfo.getCode() == 0)
            {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = techInfo;
                activity.messageHandler.sendMessage(msg);
            } else if (techInfo.getCode() == -2000)
            {
                activity.loadingView.dismissDelay(100);
                activity.checkUpdate();
            } else
            {
                activity.messageHandler.sendEmptyMessage(1);
            }
        } catch (Exception e)
        {
            // Any exception from the post or from parsing ends here, giving the same message 1 as
            // an unknown code, and is then logged.
            activity.messageHandler.sendEmptyMessage(1);
            LogUtil.e("LoginActivity", e);
        }
    }
}
