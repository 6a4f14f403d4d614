/*
 * Reaches the activity's custom loading view through owner.host, sets transparent mode 2 on it and
 * shows it; nothing here hides it.
 */
package com.valdatro.handneartech.adapter;

class ConsumptionTipLoadingTask implements Runnable {
    final TipItemClickListener owner;

    ConsumptionTipLoadingTask(TipItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.activity.getCustomLoadingView().setTransparentMode(2);
        owner.host.activity.getCustomLoadingView().showLoading();
    }
}
