/*
 * Runnable that tells the adapter fragment's load view to show its no-content state when run, so
 * it can be posted to a handler.
 */
package com.valdatro.handneartech.adapter;

class ShowNoContentTask implements Runnable {
    public ShowNoContentTask(UpOrDownClockAdapter owner) {
        this.owner = owner;

    }

    final UpOrDownClockAdapter owner;

    @Override
    public void run() {
        owner.fragment.getLoadView().showNoContent();
    }
}
