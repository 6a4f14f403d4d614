/*
 * Closes the OrderSelectProjectActivity mask layer if it is still showing; the isShowing check
 * makes a repeat run do nothing.
 */
package com.valdatro.handneartech.activities;

class DismissDialogRunnable implements Runnable {
    final OrderSelectProjectActivity activity;

    DismissDialogRunnable(OrderSelectProjectActivity orderSelectProjectActivity) {
        this.activity = orderSelectProjectActivity;
    }

    @Override
    public void run() {
        if (activity.maskLayer.isShowing()) {
            activity.maskLayer.dismiss();
        }
    }
}
