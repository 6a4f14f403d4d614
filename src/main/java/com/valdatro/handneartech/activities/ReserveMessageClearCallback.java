/*
 * Handles the reply to the read-status request. On success it zeroes the reserve-message count and
 * flag in the cached new-message info, saves it back, and runs a UI update on the activity reached
 * through the task; on error it shows the server's message.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMessageBean;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class ReserveMessageClearCallback implements ResultCallback {
    final MessageReadStatusTask task;

    ReserveMessageClearCallback(MessageReadStatusTask messageReadStatusTask) {
        this.task = messageReadStatusTask;
    }

    @Override
    public void SynDealwithFunc(Object response) {
        NetBaseInfo info = (NetBaseInfo) response;
        // A null response is ignored: no cache change and no toast.
        if (info != null) {
            if (!info.isIsError()) {
                NewMessageBean messageBean = HandNearUserInfo.getInstance(AppLoader.getInstance()).getNewMessageInfo();
                // With no cached bean the cache is skipped, but the UI update still runs.
                if (messageBean != null) {
                    messageBean.setReserve_count(0);
                    messageBean.setHas_reserve_message(0);
                    HandNearUserInfo.getInstance(AppLoader.getInstance()).setNewMessageInfo(messageBean);
                }
                // runOnUiThread is used because view changes must happen on the main thread.
                this.task.activity.runOnUiThread(new CancelUpClockClearRunnable(this));
            } else {
                ToastUtils.showCustomMessage(info.getErrMsg());
            }
        }
    }
}
