package com.valdatro.handneartech.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class MomentsShareFocusTask extends TimerTask {
    final MomentsShareActivity activity;
    MomentsShareFocusTask(MomentsShareActivity activity){
        this.activity = activity;
    }
    public void run() {
        // The timer runs this on its own thread; the views are touched on the UI thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.contentEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Focus is requested first so the keyboard targets the content field.
                activity.contentEdit.requestFocus();
                // toggleSoftInput flips the state, so a keyboard already shown gets hidden.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }
}
