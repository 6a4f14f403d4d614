/*
 * Handler that, on message code 0, asks the photo multi-select activity to show a dialog with its
 * maxSelect limit; other codes are ignored.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

class MaxSelectHandler extends Handler {

    final PhotoMultiSelctActivity activity;

    MaxSelectHandler(PhotoMultiSelctActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.showMessageDialog("最多选择" + activity.maxSelect + "张图片");
        }
    }
}
