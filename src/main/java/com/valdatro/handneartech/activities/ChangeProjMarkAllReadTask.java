/*
 * A Runnable that ChangeProjMessageActivity.ClearAllMessage hands to HttpTaskExecutor. It posts
 * one read-status request for the whole change-project message type, with MessageID 0 and
 * ActionType 1, and leaves the reply to MessageReadStatusCallback.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

/**
 * 标记消息为已读的任务
 */
class ChangeProjMarkAllReadTask implements Runnable
{
    ChangeProjMarkAllReadTask(ChangeProjMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        HashMap<String, Object> request_params = new HashMap<>();
        request_params.put("ActionType", 1);
        request_params.put("MessageID", 0);
        request_params.put("MessageType", MessageType.CHANGE_PROJ.getValue());
        // No request is sent when the activity's list is null or empty, so clearing an empty
        // screen does nothing.
        if (activity.messages != null && activity.messages.size() > 0)
        {
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessageReadStatusSet", request_params, null,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_4, new MessageReadStatusCallback(this));
        }
    }

    final ChangeProjMessageActivity activity;
}
