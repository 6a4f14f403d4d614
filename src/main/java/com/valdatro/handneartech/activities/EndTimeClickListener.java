/*
 * Forwards a debounced click on the end-time view to AppointmentModifyActivity.onEndTimeEdClicked;
 * DebouncingOnClickListener calls doClick and drops rapid repeat clicks, so the activity sees one
 * call per burst.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EndTimeClickListener extends DebouncingOnClickListener {

    final AppointmentModifyActivity_ViewBinding binding;
    final AppointmentModifyActivity            activity;

    EndTimeClickListener(AppointmentModifyActivity_ViewBinding binding, AppointmentModifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onEndTimeEdClicked();
    }
}
