/*
 * Routes a click on the end-time field of the add-appointment screen to the activity's
 * onEndTimeEdClicked. ButterKnife's DebouncingOnClickListener base drops rapid repeat clicks, so
 * only accepted ones reach doClick.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAppointmentEndTimeClickAction extends DebouncingOnClickListener {
    final AddAppointmentActivity_ViewBinding binding;
    final AddAppointmentActivity activity;

    AddAppointmentEndTimeClickAction(AddAppointmentActivity_ViewBinding viewBinding, AddAppointmentActivity target) {
        binding = viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onEndTimeEdClicked();
    }
}
