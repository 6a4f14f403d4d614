/*
 * A click listener for refund pay-way views whose onClick takes no action, so a click on the view
 * changes nothing.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

class EmptyClickListener implements android.view.View.OnClickListener {

    private final RefundPayWayAdapter adapter;

    EmptyClickListener(RefundPayWayAdapter refundpaywayadapter)
    {
        this.adapter = refundpaywayadapter;
    }

    public void onClick(View view)
    {
    }
}
