/*
 * Shows the message text from a print reply in the host's info dialog; PrintSendCallback posts it
 * to the UI thread for code -1000.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.info.NetInfo;

class ServerMessageTask implements Runnable {
    final PrintSendCallback callback;

    final NetInfo info;

    ServerMessageTask(PrintSendCallback printsendcallback, NetInfo netinfo) {
        callback = printsendcallback;
        info = netinfo;

    }

    public void run() {
        callback.task.host.showInfoDialog(info.getMsg());
    }
}
