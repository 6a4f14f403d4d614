/*
 * A Runnable that posts a read-status change for change-room messages to the server. It uses
 * ActionType 1, MessageID 0 and the CHANGE_ROOM type value, and routes the reply to a
 * MessageReadListener built on this task.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class ChangeRoomReadStatusTask
        implements Runnable {

    final ChangeRoomMessageActivity activity;

    ChangeRoomReadStatusTask(ChangeRoomMessageActivity changeroommessageactivity) {
        activity = changeroommessageactivity;
    }

    @Override
    public void run() {
        HashMap<String, Object> hashmap = new HashMap<>();
        hashmap.put("ActionType", 1);
        hashmap.put("MessageID", 0);
        hashmap.put("MessageType", MessageType.CHANGE_ROOM.getValue());
        // A null or empty messages list means no request is sent at all.
        if (activity.messages != null && activity.messages.size() > 0) {
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessageReadStatusSet", hashmap, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, new MessageReadListener(this));
        }
    }
}
