/*
 * When run, switches the card consumption adapter's loading view to its error state, reading the
 * adapter's loadingView field directly.
 */
package com.valdatro.handneartech.adapter;

class ErrorDialogRunnable implements Runnable {

    private final CardConsumptionAdapter adapter;

    ErrorDialogRunnable(CardConsumptionAdapter cardconsumptionadapter)
    {
        this.adapter = cardconsumptionadapter;
    }

    public void run()
    {
        this.adapter.loadingView.showError();
    }
}
