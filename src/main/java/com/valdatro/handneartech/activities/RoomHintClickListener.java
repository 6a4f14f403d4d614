/*
 * Dismisses the choose-room hint: it records under SHOW_HINT_OF_CHOOSE_ROM that the hint was
 * acknowledged and hides the hint layout it was given.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.valdatro.handneartech.utils.PreferenceUtils;

class RoomHintClickListener implements View.OnClickListener {
    final ChangeRoomStateActivity activity;
    final RelativeLayout layout;

    RoomHintClickListener(ChangeRoomStateActivity changeRoomStateActivity, RelativeLayout relativeLayout) {
        this.activity = changeRoomStateActivity;
        this.layout = relativeLayout;
    }

    @Override
    public void onClick(View v) {
        // The stored value is always true, and nothing here clears it.
        PreferenceUtils.getInstance().putBoolean("SHOW_HINT_OF_CHOOSE_ROM", true);
        this.layout.setVisibility(View.GONE);
    }
}
