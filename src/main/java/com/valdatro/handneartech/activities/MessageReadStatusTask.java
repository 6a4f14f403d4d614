/*
 * Posts a read-status update for cancel-up-clock messages to the AppMessageReadStatusSet endpoint,
 * but only when the activity's messages list is non-empty. The reply goes to
 * ReserveMessageClearCallback, which keeps this task in order to reach the activity.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;
import java.util.Map;

class MessageReadStatusTask implements Runnable {
    final CancelUpClockMessagesActivity activity;

    MessageReadStatusTask(CancelUpClockMessagesActivity cancelUpClockMessagesActivity) {
        this.activity = cancelUpClockMessagesActivity;
    }

    @Override
    public void run() {
        Map<String, Object> params = new HashMap<>();
        // ActionType and MessageID are fixed values; only MessageType comes from the enum.
        params.put("ActionType", 1);
        params.put("MessageID", 0);
        params.put("MessageType", MessageType.CANCEL_UPCLOCK.getValue());
        // A null or empty list means nothing is sent and no callback runs.
        if (this.activity.messages != null && this.activity.messages.size() > 0) {
            HttpClientConnector.HttpClientRequestCommon("API.shopManager" +
                    ".AppMessageReadStatusSet", params, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, new ReserveMessageClearCallback
                    (this));
        }
    }
}
