/*
 * Handles the reply to clearing appointment messages for a DeleteAppointmentMessagesTask. On
 * success it zeroes the reservation count and flag in the cached new-message info and saves that
 * info back. It then runs ClearAppointmentMessagesTask on the owner activity's UI thread. On error
 * it shows the server's error message as a toast.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMessageBean;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class ClearMessageCallback implements ResultCallback {
	final DeleteAppointmentMessagesTask owner;

	ClearMessageCallback(DeleteAppointmentMessagesTask owner) {
		this.owner = owner;
	}

	@Override
	public void SynDealwithFunc(Object obj) {
		NetBaseInfo result = (NetBaseInfo) obj;
		// A null result is ignored and no toast is shown.
		if (result != null) {
			if (!result.isIsError()) {
				NewMessageBean data = HandNearUserInfo.getInstance(
						AppLoader.getInstance()).getNewMessageInfo();
				if (data != null) {
					data.setReserve_count(0);
					data.setHas_reserve_message(0);

					// 更新缓存中的新消息标识
					HandNearUserInfo.getInstance(AppLoader.getInstance())
							.setNewMessageInfo(data);
				}
				owner.activity.runOnUiThread(new ClearAppointmentMessagesTask(
						this));
			} else {
				ToastUtils.showCustomMessage(result.getErrMsg());
			}
		}

	}
}
