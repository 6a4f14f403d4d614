/*
 * Refund-screen "add payment way" click, built on ButterKnife's DebouncingOnClickListener. That
 * base class drops clicks that arrive too quickly after one already being handled.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReFundAddPayWayClickListener extends DebouncingOnClickListener {
    final ReFundActivity activity;
    final com.valdatro.handneartech.activities.ReFundActivity_ViewBinding binding;

    ReFundAddPayWayClickListener(com.valdatro.handneartech.activities.ReFundActivity_ViewBinding binding, ReFundActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Forwards the debounced click to the activity's addPayWayClick.
     */
    public void doClick(View view) {
        this.activity.addPayWayClick();
    }
}
