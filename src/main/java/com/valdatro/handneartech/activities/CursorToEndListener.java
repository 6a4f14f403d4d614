/*
 * A click listener that moves the cursor of the pay activity's editText to the end of its text, so
 * typing continues after what is already entered.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;
import android.view.View;

final class CursorToEndListener implements View.OnClickListener {
  final MemberCardPayActivity activity;

  CursorToEndListener(MemberCardPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // An empty field is skipped, and setSelection is not called for it.
    if (!TextUtils.isEmpty(activity.editText.getText().toString())) {
      activity.editText.setSelection(activity.editText.getText().toString().length());
    }
  }
}
