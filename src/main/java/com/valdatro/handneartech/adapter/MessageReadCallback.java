/*
 * Receives the server reply after a message is marked as read. On success it lowers the stored
 * unread remind count by one, saves it back through HandNearUserInfo, and posts
 * RemoveMessageRunnable to the main looper of the task's adapter context. On a server error it
 * shows the error text as a toast.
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
 * 消息已读结果回调
 */

class MessageReadCallback implements ResultCallback {

    final MessageReadStatusTask task;

    /**
     * 构造
     * @param task 创建该对象的任务
     */
    MessageReadCallback(MessageReadStatusTask task) {
        this.task = task;
    }

    @Override
    public void SynDealwithFunc(Object o) {
        // A null result does nothing: no toast is shown and no row is removed.
        NetBaseInfo netBaseInfo = (NetBaseInfo) o;
        if (netBaseInfo != null) {
            if (!netBaseInfo.isIsError()) {
                try {
                    NewMessageBean newMessageInfo = HandNearUserInfo
                            .getInstance(AppLoader.getInstance()).getNewMessageInfo();
                    if (newMessageInfo != null) {
                        // The count never goes below 0. For example, 3 becomes 2. A count of 1 or
                        // 0 becomes 0, and the has-remind flag is cleared.
                        if (newMessageInfo.getRemind_count() - 1 > 0){
                            newMessageInfo.setRemind_count(newMessageInfo.getRemind_count() - 1);
                        } else {
                            newMessageInfo.setRemind_count(0);
                            //已读完所有提醒消息
                            newMessageInfo.setHas_remind_message(0);
                        }
                        // The changed bean is written back so the new count is kept in the stored
                        // user info.
                        HandNearUserInfo.getInstance(AppLoader.getInstance())
                                .setNewMessageInfo(newMessageInfo);
                    }
                    //消息已读后在主线程处理
                    new Handler(task.owner.context.getMainLooper())
                            .post(new RemoveMessageRunnable(this));
                } catch (JSONException e) {
                    // If reading or saving the user info throws, the exception is printed and the
                    // row is not removed.
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showCustomMessage(netBaseInfo.getErrMsg());
            }
        }
    }
}
