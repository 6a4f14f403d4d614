/*
 * Saves the message-hide switch straight into the user info store: any non-zero isChecked stores
 * true and zero stores false. No network request or server confirmation is involved.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.widget.wiiSwitch;

class SettingMessageHideSwitchListener implements com.valdatro.handneartech.widget.OnSwitchChangedListener {

	SettingFragment fragment;

	SettingMessageHideSwitchListener(SettingFragment settingFragment){
		this.fragment = settingFragment;
	}

	@Override
	public void onSwitchChanged(wiiSwitch sv, int isChecked) {
		boolean messageHide = isChecked != 0;
		HandNearUserInfo.getInstance(AppLoader.getInstance()).setMessageHide(messageHide);
	}
}
