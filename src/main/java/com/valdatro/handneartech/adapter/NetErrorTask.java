/*
 * Switches the print host's loading view to its error state; PrintSendCallback posts it to the UI
 * thread.
 */
package com.valdatro.handneartech.adapter;

class NetErrorTask implements Runnable {
    final PrintSendCallback callback;

    NetErrorTask(PrintSendCallback printsendcallback) {
        callback = printsendcallback;

    }

    public void run() {
        callback.task.host.loadingView.showError();
    }
}
