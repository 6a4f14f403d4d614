/*
 * Touch check for a switch in SettingFragment. It allows the touch when the device has a network;
 * otherwise it shows the no-network toast and refuses.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.wiiSwitch;

class SettingSwitchTouchListener implements com.valdatro.handneartech.widget.OnTouchCheckListener {

	SettingFragment fragment;

	SettingSwitchTouchListener(SettingFragment settingFragment){
		this.fragment = settingFragment;
	}

	@Override
	public boolean isCanTouch() {
		if (NetworkUtils.hasNetWork()) {
			return true;
		} else {
			ToastUtils.show(AppLoader.getInstance(), "TOAST_MSG_NO_NET");
			return false;
		}
	}
}
