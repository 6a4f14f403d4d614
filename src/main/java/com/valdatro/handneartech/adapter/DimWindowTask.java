/*
 * Runnable that dims the owning ConsumptionListAdapter's activity window to half opacity (alpha
 * 0.5) when run.
 */
package com.valdatro.handneartech.adapter;

class DimWindowTask implements Runnable {
    final ConsumptionListAdapter owner;

    DimWindowTask(ConsumptionListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        com.valdatro.handneartech.widget.WindowUtils.setWindowAlpha(owner.activity, 0.5F);
    }
}
