/*
 * Passes a click on to the modify activity's onBeginLlClicked; the butterknife debouncing base
 * class calls doClick and drops a click that follows too closely on another.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentModifyBeginListener extends DebouncingOnClickListener {
    final AppointmentModifyActivity_ViewBinding binding;
    final AppointmentModifyActivity activity;
    AppointmentModifyBeginListener(AppointmentModifyActivity_ViewBinding binding, AppointmentModifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View paramView) {
        activity.onBeginLlClicked();
    }
}
