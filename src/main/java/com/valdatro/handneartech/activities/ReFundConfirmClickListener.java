/*
 * Refund-screen confirm click, debounced by ButterKnife. Rapid repeat taps collapse into a single
 * confirmClick call.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReFundConfirmClickListener extends DebouncingOnClickListener {
    final ReFundActivity activity;
    final com.valdatro.handneartech.activities.ReFundActivity_ViewBinding binding;

    ReFundConfirmClickListener(com.valdatro.handneartech.activities.ReFundActivity_ViewBinding binding, ReFundActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Forwards the debounced click to the activity's confirmClick.
     */
    public void doClick(View view) {
        this.activity.confirmClick();
    }
}
