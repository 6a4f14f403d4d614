/*
 * Handles the reply to a print request. It first posts a task to dismiss the loading view, then
 * chooses an outcome from the reply code. Code 0 shows a success dialog; -100, -200 and -1000 each
 * post their own UI task; and any other code shows the network error view. A null reply, -1 or -2
 * leave only the dismissal.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetInfo;

class PrintSendCallback implements ResultCallback {
    final PrintOrderTask task;

    PrintSendCallback(PrintOrderTask printordertask) {
        task = printordertask;

    }

    public void SynDealwithFunc(Object obj) {
        NetInfo netinfo = (NetInfo)obj;
        task.host.activity.runOnUiThread(new DismissLoadingTask(this));
        if (netinfo != null) {
            if (netinfo.getCode() == 0) {
                CardConsumptionAdapter host = task.host;
                host.showAcknowledgeDialog("打印发送成功！", host.activity);
            } else if (netinfo.getCode() != -1 && netinfo.getCode() != -2) {
                if (netinfo.getCode() == -100) {
                    task.host.activity.runOnUiThread(new PrintSendMessageToastTask(this, netinfo));
                } else if (netinfo.getCode() == -200) {
                    task.host.activity.runOnUiThread(new PrintFailureTask(this));
                } else if (netinfo.getCode() == -1000) {
                    task.host.activity.runOnUiThread(new ServerMessageTask(this, netinfo));
                } else {
                    task.host.activity.runOnUiThread(new NetErrorTask(this));
                }
            }
        }
    }
}
