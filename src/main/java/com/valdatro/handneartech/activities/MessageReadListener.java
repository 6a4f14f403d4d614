/*
 * Handles the reply to the change-room read-status request. On success it zeroes the reserve count
 * and the reserve-message flag in the cached new-message info, saves it back, then clears the
 * change-room messages on the UI thread. On error it shows the server's message as a toast.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMessageBean;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class MessageReadListener
		implements ResultCallback
{
	final ChangeRoomReadStatusTask controller;

	MessageReadListener(ChangeRoomReadStatusTask paramChangeRoomReadStatusTask)
	{
		this.controller = paramChangeRoomReadStatusTask;
	}

	@Override
	public void SynDealwithFunc(Object result)
	{
		NetBaseInfo resultInfo = (NetBaseInfo)result;
		// A null result ends the callback without any toast or cache change.
		if (resultInfo == null)
			return;
		if (!resultInfo.isIsError()) {
			NewMessageBean messageBean = HandNearUserInfo.getInstance(AppLoader.getInstance()).getNewMessageInfo();
			// When no message info is cached, the cache is left alone, but the UI clear below
			// still runs.
			if (messageBean != null) {
				messageBean.setReserve_count(0);
				messageBean.setHas_reserve_message(0);
				HandNearUserInfo.getInstance(AppLoader.getInstance()).setNewMessageInfo(messageBean);
			}

			// runOnUiThread runs the task at once when called on the UI thread, and otherwise
			// posts it there.
			this.controller.activity.runOnUiThread(new ClearChangeRoomMessagesTask(this));
		} else {
			ToastUtils.showCustomMessage(((NetBaseInfo)result).getErrMsg());
		}
	}
}
