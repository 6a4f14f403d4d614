/*
 * Routes a debounced click on the appointment form's save control to
 * AddAppointmentActivity.onSaveButtonClick. The view-binding reference is stored, but the click
 * never reads it.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAppointmentSaveClickListener extends DebouncingOnClickListener {

    final AddAppointmentActivity_ViewBinding binding;
    final AddAppointmentActivity activity;


    AddAppointmentSaveClickListener(AddAppointmentActivity_ViewBinding binding, AddAppointmentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSaveButtonClick();
    }
}
