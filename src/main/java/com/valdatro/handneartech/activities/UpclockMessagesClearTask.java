package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.view.View;

import com.valdatro.handneartech.AppLoader;

class UpclockMessagesClearTask implements Runnable {

    final MessageSyncCallback owner;

    UpclockMessagesClearTask(MessageSyncCallback owner) {
        this.owner = owner;
    }

    /**
     * Meant for the UI thread. It only touches the list when the foreground activity is the
     * messages screen, leaving it empty with the no-content mask shown and the title action
     * hidden.
     */
    @Override
    public void run() {
        Activity currentActivity = AppLoader.getInstance().getCurrentActivity();
        if (currentActivity != null && currentActivity instanceof UpclockMessagesActivity) {
            owner.owner.activity.messages.clear();
            owner.owner.activity.adapter.notifyDataSetChanged();
            owner.owner.activity.maskLayer.showNoContent();
            owner.owner.activity.listView.setVisibility(View.INVISIBLE);
            owner.owner.activity.titleRightView.setVisibility(View.INVISIBLE);
        }
    }

}
