/*
 * Handles taps on the activity's right-hand text button. When its text is 取消 (Cancel), the tap
 * finishes the activity. Otherwise it runs the optional rightTvClickListener callback, hides the
 * soft keyboard and moves focus to the button.
 */
package com.valdatro.handneartech.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BaseActionClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActionClickListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }


    @Override
    public void onClick(View v) {
        if (activity.rightTv.getText().equals("取消")) {
            activity.finish();
            activity.searchEditText.setEnabled(false);
        } else {
            // The callback is optional; when it is null, the code goes straight to hiding the
            // keyboard.
            if (activity.rightTvClickListener != null) {
                activity.rightTvClickListener.onclick();
            }
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // hideSoftInputFromWindow needs the focused view's window token, so each null
                // check guards that call. Errors are swallowed so the focus step still runs.
                if (inputMethodManager.isActive() && activity.getCurrentFocus() != null
                        && activity.getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception ignore) {
            }
            // Making the button focusable in touch mode lets requestFocus take focus off the input
            // field.
            activity.rightTv.setFocusable(true);
            activity.rightTv.setFocusableInTouchMode(true);
            activity.rightTv.requestFocus();
        }
    }
}
