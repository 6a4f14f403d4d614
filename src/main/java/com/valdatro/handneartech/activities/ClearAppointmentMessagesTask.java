package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.view.View;

import com.valdatro.handneartech.AppLoader;

/**
 * Posted to the UI thread after the appointment messages are cleared. It empties the list only
 * while the appointment message screen is the current activity.
 */
class ClearAppointmentMessagesTask implements Runnable {
    final ClearMessageCallback owner;

    ClearAppointmentMessagesTask(ClearMessageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity currentActivity = AppLoader.getInstance().getCurrentActivity();
        if (currentActivity != null && currentActivity instanceof AppointmentMessagesActivity) {
            AppointmentMessagesActivity activity = owner.owner.activity;
            activity.messages.clear();
            activity.adapter.notifyDataSetChanged();
            activity.maskLayerView.showNoContent();
            activity.rightTextView.setVisibility(View.INVISIBLE);
            activity.listView.setVisibility(View.INVISIBLE);
        }
    }
}
