/*
 * Runs on the UI thread once MessageSyncCallback succeeds, and empties the system message screen.
 * It clears the message list and notifies the adapter, shows the no-content mask, and hides the
 * list and the right-hand text view.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.view.View;

import com.valdatro.handneartech.AppLoader;

class UpclockMessagesClearTask implements Runnable {

    final MessageSyncCallback owner;

    UpclockMessagesClearTask(MessageSyncCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity currentActivity = AppLoader.getInstance().getCurrentActivity();
        // The instanceof check already excludes null. All changes are skipped unless AppLoader's
        // current activity is a SystemMessagesActivity.
        if (currentActivity != null && currentActivity instanceof SystemMessagesActivity) {
            // The views edited belong to the activity reached through MessageSyncCallback and
            // MessageReadRunnable, not to currentActivity itself.
            owner.owner.activity.messages.clear();
            owner.owner.activity.messageAdapter.notifyDataSetChanged();
            owner.owner.activity.maskView.showNoContent();
            owner.owner.activity.messageListView.setVisibility(View.INVISIBLE);
            owner.owner.activity.rightTextView.setVisibility(View.INVISIBLE);
        }
    }

}
