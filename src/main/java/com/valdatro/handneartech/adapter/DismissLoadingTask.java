/*
 * Runnable that closes the host's loading view, reached through the callback's task chain, and
 * does nothing if the view is already hidden.
 */
package com.valdatro.handneartech.adapter;

class DismissLoadingTask implements Runnable {
    final PrintSendCallback callback;

    DismissLoadingTask(PrintSendCallback printSendCallback) {
        callback = printSendCallback;
    }

    @Override
    public void run() {
        if (callback.task.host.loadingView.isShowing()) {
            callback.task.host.loadingView.dismiss();
        }
    }
}
