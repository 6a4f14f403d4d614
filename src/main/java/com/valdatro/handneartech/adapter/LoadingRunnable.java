/*
 * Switches the host adapter's loading view to transparent mode 2, then shows its loading
 * indicator.
 */
package com.valdatro.handneartech.adapter;

class LoadingRunnable implements Runnable
{
    final CardConsumptionAdapter host;
    
    LoadingRunnable(CardConsumptionAdapter cardconsumptionadapter)
    {
        host = cardconsumptionadapter;
    }

    @Override
    public void run()
    {
        host.loadingView.setTransparentMode(2);
        host.loadingView.showLoading();
    }
}
