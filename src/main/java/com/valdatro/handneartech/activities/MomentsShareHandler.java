/*
 * Handles results sent to the moments share screen. Each message first re-enables the send button;
 * what 1 refreshes the adapter, what 4 passes the message to handlePublishResult, and what 200
 * logs the error held in message.obj and shows a share-failed toast.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class MomentsShareHandler extends Handler {

    final MomentsShareActivity activity;

    MomentsShareHandler(MomentsShareActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // Done before the switch so the button comes back for every code, including ones no case
        // handles.
        activity.sendButton.setEnabled(true);
        switch (message.what) {
            case 1:
                activity.adapter.notifyDataSetChanged();
                break;
            case 4:
                activity.handlePublishResult(message);
                break;
            default:
                switch (message.what) {
                    case 200:
                        Log.d("", "--->发布微说失败，error=" + message.obj);
                        Toast.makeText(activity, "分享失败！", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                }
        }
        super.handleMessage(message);
    }
}
