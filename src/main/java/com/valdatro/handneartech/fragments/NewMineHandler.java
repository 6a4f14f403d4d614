/*
 * Handler tied to a fragment; it is built with the no-argument Handler constructor, so it runs on
 * the creating thread's Looper, and no message code, 2 included, triggers any work.
 */
package com.valdatro.handneartech.fragments;

import android.os.Handler;
import android.os.Message;

class NewMineHandler extends Handler {
    private final NewMineFragment fragment;

    NewMineHandler(NewMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                break;
            default:
                break;
        }
    }
}
