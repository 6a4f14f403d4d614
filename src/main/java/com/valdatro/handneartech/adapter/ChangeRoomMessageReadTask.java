/*
 * Sends one read-status request for a message. It builds the parameter map and posts it to
 * API.shopManager.AppMessageReadStatusSet through HttpClientConnector, handing itself to a
 * RemindCountCallback.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class ChangeRoomMessageReadTask
    implements Runnable
{

    ChangeRoomMessageReadTask(ChangeRoomMessageAdapter adapter, int message_id)
    {
        owner = adapter;
        messageId = message_id;
    }

    public void run()
    {
        HashMap hashmap = new HashMap();
        hashmap.put("ActionType", Integer.valueOf(1));
        hashmap.put("MessageID", Integer.valueOf(messageId));
        // The type is always CHANGE_ROOM, matching the change-room rows shown by ChangeRoomMessageAdapter.
        hashmap.put("MessageType", Integer.valueOf(MessageType.CHANGE_ROOM.getValue()));
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessageReadStatusSet", hashmap, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, new RemindCountCallback(this));
    }

    /**
     * ChangeRoomMessageRemoveTask reaches this adapter and messageId through the callback's task
     * reference to drop the row.
     */
    final ChangeRoomMessageAdapter owner;
    final int messageId;
}
