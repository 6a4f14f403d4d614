/*
 * Routes a click on the begin-time layout of the add-appointment screen to the activity's
 * onBeginTimeLayoutClick. ButterKnife's DebouncingOnClickListener base drops rapid repeat clicks,
 * so only accepted ones reach doClick.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAppointmentBeginLayoutClickAction extends DebouncingOnClickListener {
    final AddAppointmentActivity_ViewBinding binding;
    final AddAppointmentActivity activity;

    AddAppointmentBeginLayoutClickAction(AddAppointmentActivity_ViewBinding viewBinding, AddAppointmentActivity target) {
        binding = viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onBeginTimeLayoutClick();
    }
}
