/*
 * Checks with the server whether the saved user token is still valid and reports the outcome to a
 * Handler as an empty message. The token is posted as JSON, the reply is parsed into NetInfo, and
 * its code picks the message: 100 on success, 400, 500 or 600 for three specific rejection codes
 * (each also clearing the logon flag), and 200 for any other code or failure.
 */
package com.valdatro.handneartech;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

final class LoginCheckTask implements Runnable {

    final Handler handler;

    LoginCheckTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_token", HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_token());
            String url = "https://app.service.example/api/techlogin/checklogin.aspx";
            String result = HttpClientConnector.httpPost1(url, jsonObject.toString());
            NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
            // Only code 0 marks the user as logged on.
            if (netInfo.getCode() == 0) {
                HandNearUserInfo.getInstance(AppLoader.getInstance()).setLogon(true);
                handler.sendEmptyMessage(100);
            } else if (netInfo.getCode() == 151010501) {
                HandNearUserInfo.getInstance(AppLoader.getInstance()).setLogon(false);
                handler.sendEmptyMessage(400);
            } else if (netInfo.getCode() == 151010502) {
                HandNearUserInfo.getInstance(AppLoader.getInstance()).setLogon(false);
                handler.sendEmptyMessage(500);
            } else if (netInfo.getCode() == 151010503) {
                HandNearUserInfo.getInstance(AppLoader.getInstance()).setLogon(false);
                handler.sendEmptyMessage(600);
            } else {
                // Unknown codes leave the stored logon flag unchanged.
                handler.sendEmptyMessage(200);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(200);
        } catch (Exception e) {
            LogUtil.error("Login", e);
            handler.sendEmptyMessage(200);
        }

    }
}
