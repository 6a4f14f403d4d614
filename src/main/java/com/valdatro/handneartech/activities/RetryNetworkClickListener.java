/*
 * Retry action on AchievementCensusActivity. When online, it replays the current radio selection
 * through onCheckedChanged. When offline, it shows a toast and posts an ActivityRefreshRunnable on
 * resultHandler to run after 500 ms.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.RadioGroup;

import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

class RetryNetworkClickListener implements View.OnClickListener {
    final AchievementCensusActivity activity;

    RetryNetworkClickListener(AchievementCensusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkerConnect()) {
            RadioGroup group = activity.censusRadioGroup;
            // Passing the checked id sends the retry down the same path as selecting that radio
            // button.
            activity.onCheckedChanged(group, group.getCheckedRadioButtonId());
        } else {
            ToastUtils.show(activity, "TOAST_MSG_NO_NET");
            activity.resultHandler.postDelayed(new ActivityRefreshRunnable(this), 500);
        }
    }
}
