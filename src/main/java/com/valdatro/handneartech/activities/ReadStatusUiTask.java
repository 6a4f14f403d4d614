package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.view.View;

import com.valdatro.handneartech.AppLoader;

/**
 * Posted to the UI thread after the change-project messages are marked read. It empties the list
 * only while the change-project message screen is the current activity.
 */
class ReadStatusUiTask implements Runnable {
    final MessageReadStatusCallback owner;

    ReadStatusUiTask(MessageReadStatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity currentActivity = AppLoader.getInstance().getCurrentActivity();
        if (currentActivity != null && currentActivity instanceof ChangeProjMessageActivity) {
            ChangeProjMessageActivity activity = owner.task.activity;
            activity.messages.clear();
            activity.adapter.notifyDataSetChanged();
            activity.maskLayer.showNoContent();
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.messageListView.setVisibility(View.INVISIBLE);
        }
    }
}
