/*
 * Butter Knife click binding for the end-time row of the appointment edit screen. It passes
 * debounced clicks to the activity's onEndLlClicked; the binding reference is only stored.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EndLayoutClickListener extends DebouncingOnClickListener {
    final AppointmentModifyActivity_ViewBinding binding;
    final AppointmentModifyActivity activity;

    EndLayoutClickListener(AppointmentModifyActivity_ViewBinding binding, AppointmentModifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onEndLlClicked();
    }
}
