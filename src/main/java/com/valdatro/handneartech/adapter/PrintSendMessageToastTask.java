/*
 * Shows the msg text of the given NetInfo as a custom toast when run, on whichever thread runs
 * this Runnable.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class PrintSendMessageToastTask implements Runnable {
    final PrintSendCallback host;
    final NetInfo info;
    PrintSendMessageToastTask(PrintSendCallback host, NetInfo info) {
        this.host = host;
        this.info = info;
    }

    @Override
    public void run() {
        ToastUtils.showCustomMessage(info.getMsg());
    }
}
