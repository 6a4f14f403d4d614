/*
 * Runnable that posts one CallingHandlerSet request through HttpClientConnector, handing the
 * result to a NetResponseCallback built from this task.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class CallingHandlerSetTask implements Runnable {

    final TipCancelPlayListener source;

    CallingHandlerSetTask(TipCancelPlayListener source) {
        this.source = source;
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("CallserviceRoomInfoID", 0);
        // The value sent comes from the position field of the TipCancelPlayListener passed in,
        // read when run executes rather than when the task is built.
        params.put("SetHandlerCallingID", source.position);
        HttpClientConnector.HttpClientRequestCommon(
                "API.shopManager.CallingHandlerSet", params, null,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, new NetResponseCallback(this));
    }
}
