/*
 * Routes accepted clicks from ButterKnife's debouncing listener to the bill payment activity's
 * onViewClicked, whichever bound view was clicked.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayBillViewClickAction extends DebouncingOnClickListener {
    final PayBillActivity_ViewBinding binding;
    final PayBillActivity activity;

    PayBillViewClickAction(PayBillActivity_ViewBinding viewBinding, PayBillActivity target) {
        binding = viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
