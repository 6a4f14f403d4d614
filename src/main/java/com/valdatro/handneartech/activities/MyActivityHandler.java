/*
 * Handler for MyActivity. On message 1 it sets the static undoState to 1 and swaps the leave
 * arrow's image to the undo selector; every other message code is ignored.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.R;

class MyActivityHandler extends Handler {


    final MyActivity activity;

    MyActivityHandler(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            MyActivity.undoState = 1;
            activity.leaveArrow.setImageResource(R.drawable.undo_button_selector);
        }
    }
}
