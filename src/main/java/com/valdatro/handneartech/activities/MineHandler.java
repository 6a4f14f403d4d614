/*
 * Handler for MineActivity whose switch has no cases, so every message it receives is ignored.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

class MineHandler extends Handler {

    final MineActivity activity;

    MineHandler(MineActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        }
    }
}
