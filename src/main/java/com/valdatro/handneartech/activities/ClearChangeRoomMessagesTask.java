package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.view.View;

import com.valdatro.handneartech.AppLoader;

/**
 * Posted to the UI thread after the change-room messages are marked read. It empties the list only
 * while the change-room message screen is the current activity.
 */
class ClearChangeRoomMessagesTask implements Runnable {
    final MessageReadListener owner;

    ClearChangeRoomMessagesTask(MessageReadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity currentActivity = AppLoader.getInstance().getCurrentActivity();
        if (currentActivity != null && currentActivity instanceof ChangeRoomMessageActivity) {
            ChangeRoomMessageActivity activity = owner.controller.activity;
            activity.messages.clear();
            activity.adapter.notifyDataSetChanged();
            activity.maskLayer.showNoContent();
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.messageListView.setVisibility(View.INVISIBLE);
        }
    }
}
