/*
 * Debounced click listener that forwards the clicked view to
 * AppointmentModifyActivity.onViewClicked; ButterKnife's base class ignores further clicks until
 * its re-enable runs on the main thread.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickAction extends DebouncingOnClickListener {
    final AppointmentModifyActivity_ViewBinding binding;
    final AppointmentModifyActivity activity;

    ViewClickAction(AppointmentModifyActivity_ViewBinding binding, AppointmentModifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
