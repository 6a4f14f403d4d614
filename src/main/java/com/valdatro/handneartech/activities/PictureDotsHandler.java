/*
 * A handler that moves the page indicator highlight of the picture browser. On message 1, the dot
 * at index msg.arg1 gets the focused drawable and every other dot gets the unfocused one.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valdatro.handneartech.R;

class PictureDotsHandler extends Handler {
  final PictureBrowserActivity activity;

  PictureDotsHandler(PictureBrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 1) {
      if (activity.dotViews != null) {
        // An index outside the list leaves every dot unfocused; for example, index 5 with three
        // dots.
        int index = msg.arg1;
        for (int i = 0; i < activity.dotViews.size(); i++) {
          if (i == index) {
            ((View) activity.dotViews.get(i)).setBackgroundResource(R.drawable.icon_circle_focus_on);
          } else {
            ((View) activity.dotViews.get(i)).setBackgroundResource(R.drawable.icon_circle_focus_off);
          }
        }
      }
    }
  }
}
