/*
 * Result callback for the mark-all-read request. A null result is ignored. On success it resets
 * the cached reservation message counters in the shared user info and then runs ReadStatusUiTask
 * on the task's activity. On error it shows the server's message as a toast.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMessageBean;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

/**
 * 消息已读状态请求回调
 */
class MessageReadStatusCallback implements ResultCallback
{
    MessageReadStatusCallback(ChangeProjMarkAllReadTask task)
    {
        this.task = task;
    }

    @Override
    public void SynDealwithFunc(Object obj)
    {
        NetBaseInfo reset_info = (NetBaseInfo) obj;
        if (reset_info == null)
        {
            return;
        }

        if (!reset_info.isIsError())
        {
            // The cached bean is changed and written back through setNewMessageInfo so the stored
            // user info shows zero reservation messages.
            NewMessageBean message_info = HandNearUserInfo.getInstance(AppLoader.getInstance()).getNewMessageInfo();
            if (message_info != null)
            {
                message_info.setReserve_count(0);
                message_info.setHas_reserve_message(0);
                HandNearUserInfo.getInstance(AppLoader.getInstance()).setNewMessageInfo(message_info);
            }
            // The UI task runs even when no cached message info exists; runOnUiThread runs it at
            // once on the UI thread or posts it there otherwise.
            task.activity.runOnUiThread(new ReadStatusUiTask(this));
        }
        else
        {
            String prompt_msg = reset_info.getErrMsg();
            ToastUtils.showCustomMessage(prompt_msg);
        }
    }

    final ChangeProjMarkAllReadTask task;
}
