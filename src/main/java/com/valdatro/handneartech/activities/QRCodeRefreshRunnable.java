/*
 * Runnable that switches QRCodeActivity to its load-failed state by calling showLoadFailed(), so
 * the switch can be posted for later.
 */
package com.valdatro.handneartech.activities;

class QRCodeRefreshRunnable implements Runnable {

    final QRCodeActivity activity;

    QRCodeRefreshRunnable(QRCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoadFailed();
    }
}
