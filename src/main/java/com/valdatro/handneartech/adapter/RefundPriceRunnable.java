/*
 * When run inside a ReFundActivity, passes the adapter's whole pay-way list to its calcutePrice;
 * for any other context it does nothing.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.activities.ReFundActivity;

import java.util.ArrayList;

class RefundPriceRunnable implements Runnable {

    private final PriceTextWatcher watcher;

    RefundPriceRunnable(PriceTextWatcher pricetextwatcher)
    {
        this.watcher = pricetextwatcher;
    }

    public void run()
    {
        // The list is cast to ArrayList for calcutePrice, so the adapter's list must actually be
        // an ArrayList.
        if (this.watcher.parent.context instanceof ReFundActivity)
        {
            ((ReFundActivity)this.watcher.parent.context).calcutePrice((ArrayList)this.watcher.parent.datas);
        }
    }
}
