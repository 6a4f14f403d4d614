/*
 * Turns a reminder switch change into a server update on SettingFragment. A request goes out only
 * when the new state differs from the last confirmed one, and OrderRemindHandler later confirms or
 * reverts it.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.widget.wiiSwitch;

class SettingRemindSwitchListener implements com.valdatro.handneartech.widget.OnSwitchChangedListener {

	SettingFragment fragment;

	SettingRemindSwitchListener(SettingFragment settingFragment){
		this.fragment = settingFragment;
	}

	@Override
	public void onSwitchChanged(wiiSwitch wiiSwitch, int isChecked) {
		// Inverts the switch value: isChecked 0 gives sv 1, so hasSwitchState is true, and
		// isChecked 1 gives sv 0, so it is false.
		int sv = ((isChecked + 1) % 2);
		fragment.hasSwitchState = false;
		if (sv == 0) {
			fragment.hasSwitchState = false;
		} else if (sv == 1) {
			fragment.hasSwitchState = true;
		}

		if (fragment.hasSwitchState != fragment.appointmentRemindOpen) {
			if (fragment.hasSwitchState) {
				//提醒
				fragment.updateRemindSetting(1);
			} else {
				//不提醒
				fragment.updateRemindSetting(0);
			}
		}
	}

}
