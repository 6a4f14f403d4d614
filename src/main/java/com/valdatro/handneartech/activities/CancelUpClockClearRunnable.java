/*
 * A Runnable that empties the message list of the activity reached through holder.task.activity
 * and switches that screen to its no-content state: the adapter is refreshed, the mask shows no
 * content, and the right text and the list are hidden.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.view.View;

import com.valdatro.handneartech.AppLoader;

final class CancelUpClockClearRunnable implements Runnable {
  final ReserveMessageClearCallback holder;

  CancelUpClockClearRunnable(ReserveMessageClearCallback holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    Activity mActivity = AppLoader.getInstance().getCurrentActivity();
    // Does nothing unless the foreground activity reported by AppLoader is a
    // CancelUpClockMessagesActivity, so the list views are left alone once another screen is in
    // front.
    if (mActivity != null && (mActivity instanceof CancelUpClockMessagesActivity)) {
      holder.task.activity.messages.clear();
      holder.task.activity.adapter.notifyDataSetChanged();
      holder.task.activity.maskLayerView.showNoContent();
      holder.task.activity.rightTextView.setVisibility(View.INVISIBLE);
      holder.task.activity.listView.setVisibility(View.INVISIBLE);
    }
  }
}
