/*
 * Posts the stored user's telephone number, together with a push token, to the server's
 * token-update endpoint. It is a Runnable built by MainActivity, and nothing is done with the
 * response.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class PushTokenUploadTask implements Runnable {

    final MainActivity activity;
    final String pushToken;

    PushTokenUploadTask(MainActivity activity, String pushToken) {
        this.activity = activity;
        this.pushToken = pushToken;
    }

    @Override
    public void run() {

        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // The telephone is read when the task runs, not when it is built, so it reflects the user
        // stored at that moment.
        paramsMap.put("telephone", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
        paramsMap.put("push_token", pushToken);
        // The result of this call is not used, so MainActivity is never told whether the upload
        // worked.
        HttpClientConnector.HttpClientRequestCommon("https://server.example/api/techlogin/update_getui_token.aspx", paramsMap, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

}
