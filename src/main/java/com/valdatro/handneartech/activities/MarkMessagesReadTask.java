/*
 * Runnable that posts a read-status update for UPCLOCK messages to
 * API.shopManager.AppMessageReadStatusSet. The reply goes to a MessageReadCallback built around
 * this task.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class MarkMessagesReadTask implements Runnable {
    final UpclockMessagesActivity activity;

    MarkMessagesReadTask(UpclockMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String,Object> map = new HashMap<>();
        // ActionType 1 and MessageID 0 are sent as fixed values together with the UPCLOCK type
        // value.
        map.put("ActionType",1);
        map.put("MessageID",0);
        map.put("MessageType", MessageType.UPCLOCK.getValue());
        // No request is sent when the activity's messages list is null or empty.
        if(activity.messages!=null&&activity.messages.size()>0) {
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessageReadStatusSet", map,
                    null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, new MessageReadCallback(this));
        }
    }
}
