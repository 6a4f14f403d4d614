/*
 * Maps codes 1 and 2, the values ClearWebCacheRunnable posts, to the delete-success and
 * delete-failure toasts. Any other code is ignored.
 */
package com.valdatro.handneartech.fragments;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.ToastUtils;

class SettingDeleteHandler extends Handler {

	SettingFragment fragment;

	SettingDeleteHandler(SettingFragment settingFragment){
		this.fragment = settingFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				ToastUtils.show(fragment.getActivity(), "TOAST_MSG_DELETE_SUCCESS");
				break;
			case 2:
				ToastUtils.show(fragment.getActivity(), "TOAST_MSG_DELETE_FAIL");
				break;
		}
	}
}
