/*
 * Runnable that, when the system messages activity holds messages, posts a read-status update for
 * system-type messages to the shop manager API and passes the response to a MessageSyncCallback
 * built around this runnable.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class MessageReadRunnable implements Runnable {

    final SystemMessagesActivity activity;

    MessageReadRunnable(SystemMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ActionType", 1);
        params.put("MessageID", 0);
        params.put("MessageType", MessageType.SYSTEM.getValue());
        // No request is sent when messages is null or empty.
        if (activity.messages != null && activity.messages.size() > 0) {
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessageReadStatusSet", params, null,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, new MessageSyncCallback(this));
        }
    }
}
