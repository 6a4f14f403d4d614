package com.valdatro.handneartech.service;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

/**
 * Uploads a new Getui client id as the technician's push token, with the stored telephone. No
 * handler or callback is passed, so the answer is not read.
 */
class UploadClientIdTask implements Runnable {
    final PushIntentService service;
    final String clientid;

    UploadClientIdTask(PushIntentService service, String clientid) {
        this.service = service;
        this.clientid = clientid;
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("telephone", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
        params.put("push_token", clientid);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/techlogin/update_getui_token.aspx", params, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
}
