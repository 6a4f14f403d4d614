/*
 * A Runnable that sends a POST to AppMessageReadStatusSet to mark one upclock message as read. It
 * hands the reply to MessageReadCallback. That callback keeps this task, so it can reach the
 * owning UpclockMessageAdapter and its context.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class MessageReadStatusTask implements Runnable {

    final UpclockMessageAdapter owner;
    final int messageId;

    MessageReadStatusTask(UpclockMessageAdapter owner, int messageId) {
        this.owner = owner;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        // The message type is always the UPCLOCK value, so this task is used only for that kind of
        // message.
        HashMap<String, Object> paramater = new HashMap<>();
        paramater.put("ActionType", 1);
        paramater.put("MessageID", messageId);
        paramater.put("MessageType", MessageType.UPCLOCK.getValue());
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessageReadStatusSet",
                paramater, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, new MessageReadCallback(this));
    }
}
