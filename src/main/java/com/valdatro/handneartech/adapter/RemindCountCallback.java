/*
 * On a success reply it lowers the stored unread remind count by one, saves the info, and posts a
 * ChangeRoomMessageRemoveTask to the main thread; on an error reply it shows the server's message.
 */
package com.valdatro.handneartech.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMessageBean;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

/**
 * Handles the result of the read-status request sent by ChangeRoomMessageReadTask. A null result is
 * ignored.
 */
class RemindCountCallback implements ResultCallback{
    final ChangeRoomMessageReadTask task;

    RemindCountCallback(ChangeRoomMessageReadTask task)
    {
        this.task = task;
    }

    @Override
    public void SynDealwithFunc(Object obj)
    {
        NetBaseInfo info = (NetBaseInfo)obj;
        if(info != null)
        {
            if(!info.isIsError())
            {
                try
                {
                    NewMessageBean newmessagebean = HandNearUserInfo.getInstance(AppLoader.getInstance()).getNewMessageInfo();
                    if(newmessagebean != null)
                    {
                        // Count 3 becomes 2; count 1 or 0 becomes 0 with has_remind_message set to
                        // 0, so the count never goes below zero.
                        if(newmessagebean.getRemind_count() - 1 > 0)
                        {
                            newmessagebean.setRemind_count(newmessagebean.getRemind_count() - 1);
                        } else
                        {
                            newmessagebean.setRemind_count(0);
                            newmessagebean.setHas_remind_message(0);
                        }
                        // Saves the changed bean back so later readers see the new count; the post
                        // that follows uses the context's main looper so the remove task runs on
                        // the UI thread.
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setNewMessageInfo(newmessagebean);
                    }
                    (new Handler(task.owner.context.getMainLooper())).post(new ChangeRoomMessageRemoveTask(this));
                }
                catch(JSONException e)
                {
                    // A JSONException here also skips the post to the main thread.
                    e.printStackTrace();
                }
            } else
            {
                ToastUtils.showCustomMessage(info.getErrMsg());
            }
        }
    }
}
