/*
 * Receives the result of the request made by MessageReadRunnable. On success it zeroes the stored
 * message counters and schedules the list to be cleared on the UI thread. On an error result it
 * shows the server's error message as a toast.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMessageBean;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class MessageSyncCallback implements ResultCallback {

    final MessageReadRunnable owner;

    MessageSyncCallback(MessageReadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void SynDealwithFunc(Object backinfo) {
        NetBaseInfo resultInfo = (NetBaseInfo) backinfo;
        // A null result is ignored: no toast appears and nothing changes.
        if (resultInfo != null) {
            if (!resultInfo.isIsError()) {
                NewMessageBean newMessageInfo = HandNearUserInfo.getInstance(AppLoader.getInstance()).getNewMessageInfo();
                if (newMessageInfo != null) {
                    // Both the reminder count and the has-reminder flag are set to 0. The bean is
                    // then written back through setNewMessageInfo, so later reads of the stored
                    // info see zeros.
                    newMessageInfo.setRemind_count(0);
                    newMessageInfo.setHas_remind_message(0);
                    HandNearUserInfo.getInstance(AppLoader.getInstance()).setNewMessageInfo(newMessageInfo);
                }
                // The view changes go through runOnUiThread, so they run on the main thread
                // whichever thread delivers this callback.
                owner.activity.runOnUiThread(new UpclockMessagesClearTask(this));
            } else {
                ToastUtils.showCustomMessage(resultInfo.getErrMsg());
            }
        }
    }

}
