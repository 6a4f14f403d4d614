/*
 * Runnable that posts a read-status update for one change-project message to the shop manager API,
 * sending action type 1, the message id and the CHANGE_PROJ type. The reply goes to a
 * CommitResultCallback built on this task, which later uses its adapter and messageId.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class MarkMessageReadTask implements Runnable {
    final ChangeProjMessageAdapter adapter;

    public MarkMessageReadTask(ChangeProjMessageAdapter adapter, int messageId) {
        this.adapter = adapter;
        this.messageId = messageId;
    }

    final int messageId;

    @Override
    public void run() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ActionType", 1);
        map.put("MessageID", messageId);
        map.put("MessageType", MessageType.CHANGE_PROJ.getValue());
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessageReadStatusSet", map, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, new CommitResultCallback(MarkMessageReadTask.this));

    }
}
