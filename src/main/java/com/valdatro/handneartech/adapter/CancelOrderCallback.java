/*
 * Handles the server reply to a cancel-order request: it first posts a task that dismisses the
 * dialog on the UI thread, then branches on the reply code. Code 0 parses the data as JSON and
 * posts the is_print flag to the main looper. Codes -100, -200 and -1000 each post a different UI
 * task carrying the reply. Codes -1 and -2 do nothing more, and any other code posts an error
 * display.
 */
package com.valdatro.handneartech.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetInfo;

class CancelOrderCallback implements ResultCallback {
        final CancelOrderTask task;

        CancelOrderCallback(CancelOrderTask task1) {
            task = task1;
        }

        @Override
        public void SynDealwithFunc(Object o) {
            // The reply arrives as an Object and is cast to NetInfo; a null reply stops here,
            // after the dismiss has already been posted.
            NetInfo netInfo = (NetInfo) o;
            task.outer.activity.runOnUiThread(new DismissDialogRunnable(this));
            if (netInfo == null) {
                return;
            }

            if (netInfo.getCode() == 0) {
                // A null or unparsable data string throws, and the exception is caught, so no
                // result is posted. A missing is_print key reads as 0.
                try {
                    String data = netInfo.getData();
                    JSONObject jo = JSON.parseObject(data);
                    int isPrint = jo.getIntValue("is_print");
                    // The result task goes through a Handler on the activity's main looper, so it
                    // runs on the UI thread after this callback returns.
                    new Handler(task.outer.activity.getMainLooper()).post(new CancelResultTask(this, isPrint));
                } catch (Exception e) {
                    return;
                }
            } else if (netInfo.getCode() == -1 || netInfo.getCode() == -2) {

            } else if (netInfo.getCode() == -100) {
                task.outer.activity.runOnUiThread(new CancelOrderMessageToastTask(this, netInfo));
            } else if (netInfo.getCode() == -200) {
                task.outer.activity.runOnUiThread(new RevokeDialogTask(this, netInfo));
            } else if (netInfo.getCode() == -1000) {
                task.outer.activity.runOnUiThread(new NetMessageRunnable(this, netInfo));
            } else {
                task.outer.activity.runOnUiThread(new ErrorShowRunnable(this));
            }
        }

    }
