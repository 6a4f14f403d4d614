/*
 * Sends a debounced click on the pay-bill commit control to PayBillActivity.onTvCommitClicked.
 * DebouncingOnClickListener drops repeat taps that come in quick succession.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayBillCommitClickListener extends DebouncingOnClickListener {


    final PayBillActivity_ViewBinding binding;
    final PayBillActivity activity;


    PayBillCommitClickListener(PayBillActivity_ViewBinding binding, PayBillActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTvCommitClicked();
    }
}
