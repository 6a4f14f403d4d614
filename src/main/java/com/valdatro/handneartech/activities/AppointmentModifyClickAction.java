/*
 * ButterKnife click action that sends a debounced click to onViewClicked.
 * DebouncingOnClickListener ignores a second click that arrives before the first has been handled
 * on the main thread.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentModifyClickAction extends DebouncingOnClickListener {

    final AppointmentModifyActivity_ViewBinding binding;
    final AppointmentModifyActivity activity;

    AppointmentModifyClickAction(AppointmentModifyActivity_ViewBinding binding, AppointmentModifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
