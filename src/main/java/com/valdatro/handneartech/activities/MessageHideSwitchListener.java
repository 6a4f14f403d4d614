/*
 * Saves the message-hide setting each time the settings switch changes: any nonzero state counts
 * as on and zero as off, and the value goes straight into HandNearUserInfo.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.widget.wiiSwitch;

class MessageHideSwitchListener implements com.valdatro.handneartech.widget.OnSwitchChangedListener {
    final SettingActivity activity;

    MessageHideSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(wiiSwitch wiiswitch, int i) {
        boolean status = i != 0;
        HandNearUserInfo.getInstance(AppLoader.getInstance()).setMessageHide(status);
    }
}
