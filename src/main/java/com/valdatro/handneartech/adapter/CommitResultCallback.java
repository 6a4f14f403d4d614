/*
 * Receives the server reply for a MarkMessageReadTask request. On a non-error reply it decrements
 * the stored unread reminder count in HandNearUserInfo and saves it back. It then posts a
 * RemoveMessageTask to the main thread to drop the message from the adapter's list. An error reply
 * is shown as a toast with the server's message.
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

class CommitResultCallback implements ResultCallback {
    final MarkMessageReadTask owner;

    public CommitResultCallback(MarkMessageReadTask owner) {
        this.owner = owner;
    }

    @Override
    public void SynDealwithFunc(Object obj) {
        NetBaseInfo                    netBaseInfo           = (NetBaseInfo) obj;
        // A null reply is ignored entirely, with no toast and no change to the list.
        if (netBaseInfo != null) {
            if (!netBaseInfo.isIsError()) {
                try {
                    NewMessageBean newMessageInfo = HandNearUserInfo.getInstance(AppLoader.getInstance()).getNewMessageInfo();
                    if (newMessageInfo != null) {
                        // For example, a count of 3 becomes 2, while a count of 1 (or 0 or less)
                        // sets the count to 0 and clears the has-reminder flag, so the count never
                        // goes below zero.
                        if (newMessageInfo.getRemind_count() - 1 > 0) {//当前推送消息数量减一条
                            newMessageInfo.setRemind_count(newMessageInfo.getRemind_count() - 1);
                        } else {
                            newMessageInfo.setRemind_count(0);
                            newMessageInfo.setHas_remind_message(0);
                        }
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setNewMessageInfo(newMessageInfo);
                    }
                    // List and adapter changes are posted to the context's main looper because
                    // notifyDataSetChanged must run on the UI thread.
                    Handler handler = new Handler(owner.adapter.context.getMainLooper());//回到主线程处理数据
                    handler.post(new RemoveMessageTask(CommitResultCallback.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showCustomMessage(netBaseInfo.getErrMsg());
            }
        }
    }
}
