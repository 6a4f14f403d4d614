package com.valdatro.handneartech.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMessageBean;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

/**
 * Handles the read-status reply. On success it lowers the cached reserve-message count, saves it
 * back, then posts MessageUpdateRunnable to the main thread. An error reply shows its message as a
 * toast, and a null reply is ignored.
 */
class NewMessageCallback implements ResultCallback {
	final MessageReadTask owner;
	
	NewMessageCallback(MessageReadTask owner) {
		this.owner = owner;
	}

	@Override
	public void SynDealwithFunc(Object obj) {
		NetBaseInfo info = (NetBaseInfo) obj;
		if (info != null) {
			if (!info.isIsError()) {
				try {
					NewMessageBean bean = HandNearUserInfo.getInstance(
							AppLoader.getInstance()).getNewMessageInfo();
					if (bean != null) {
						// A count of 3 becomes 2; a count of 1 or 0 becomes 0 and the has-reserve
						// flag is cleared.
						if (bean.getReserve_count() - 1 > 0) {
							bean.setReserve_count(bean.getReserve_count() - 1);
						} else {
							bean.setReserve_count(0);
							bean.setHas_reserve_message(0);
						}
						HandNearUserInfo.getInstance(AppLoader.getInstance())
								.setNewMessageInfo(bean);
					}
					// The Handler is bound to the adapter context's main looper, so the posted
					// runnable runs on the main thread.
					Handler mainHandler = new Handler(owner.owner.context
							.getMainLooper());
					mainHandler.post(new MessageUpdateRunnable(this));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtils.showCustomMessage(info.getErrMsg());
			}
		}
	}
}
