/*
 * Routes a click on the begin-time field of the add-appointment screen to the activity's
 * onBeginTimeEdClicked. ButterKnife's DebouncingOnClickListener base drops rapid repeat clicks, so
 * only accepted ones reach doClick.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAppointmentBeginTimeClickAction extends DebouncingOnClickListener {
    final AddAppointmentActivity_ViewBinding binding;
    final AddAppointmentActivity activity;

    AddAppointmentBeginTimeClickAction(AddAppointmentActivity_ViewBinding viewBinding, AddAppointmentActivity target) {
        binding = viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onBeginTimeEdClicked();
    }
}
