package com.valdatro.handneartech.activities;

import android.os.Message;

import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.HashMap;

import org.json.JSONObject;

class CityListLoader implements Runnable {
    final ChangeAreaActivity activity;

    CityListLoader(ChangeAreaActivity changeareaactivity) {
        activity = changeareaactivity;
    }

    /**
     * Blocking HTTP request. Results reach the activity only through provinceListHandler: message 2
     * carries the parsed JSON on code 0, and message 3 is sent for any other code or exception.
     */
    public void run() {
        try {
            HashMap hashmap = new HashMap();
            String s = HttpClientConnector.httpPost1("https://api.example/api/city_list.aspx", null);
            JSONObject jsonobject = new JSONObject(s);
            int i = jsonobject.getInt("code");
            Message message;
            if (i == 0) {
                message = new Message();
                message.obj = jsonobject;
                message.what = 2;
                activity.provinceListHandler.sendMessage(message);
            } else {
                activity.provinceListHandler.sendEmptyMessage(3);
            }
        } catch (Exception exception) {
            LogUtil.e("ChangeAreaActivity", exception);
            activity.provinceListHandler.sendEmptyMessage(3);
        }
    }
}
