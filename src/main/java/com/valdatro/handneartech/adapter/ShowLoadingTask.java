/*
 * Puts the activity's loading view into transparent mode 2, then shows it; TipSubmitHandler posts
 * this task to the UI thread.
 */
package com.valdatro.handneartech.adapter;

class ShowLoadingTask implements Runnable {
    final TipSubmitHandler handler;

    ShowLoadingTask(TipSubmitHandler tipsubmithandler) {
        handler = tipsubmithandler;

    }

    public void run() {
        handler.adapter.activity.getCustomLoadingView().setTransparentMode(2);
        handler.adapter.activity.getCustomLoadingView().showLoading();
    }
}
