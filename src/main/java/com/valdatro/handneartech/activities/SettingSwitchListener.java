/*
 * Turns a wiiSwitch state into the activity's isLoggingOut flag, then calls updateRemindSetting
 * with 1 or 0 only when the flag differs from orderRemindEnabled.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.widget.wiiSwitch;

class SettingSwitchListener implements com.valdatro.handneartech.widget.OnSwitchChangedListener {
    final SettingActivity activity;

    SettingSwitchListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onSwitchChanged(wiiSwitch switchView, int state) {
        // State 0 gives j 1 (true) and state 1 gives j 0 (false); any other j keeps the false set
        // next.
        int j = (state + 1) % 2;
        activity.isLoggingOut = false;
        if (j == 0) activity.isLoggingOut = false;
        else if (j == 1) activity.isLoggingOut = true;

        if (activity.isLoggingOut == activity.orderRemindEnabled)
            return;
        if (activity.isLoggingOut) {
            activity.updateRemindSetting(1);
        } else {
            activity.updateRemindSetting(0);
        }
    }
}
