/*
 * ButterKnife click action that forwards a click on the begin-time field to onBeginTimeEdClicked.
 * DebouncingOnClickListener drops further clicks until the main thread has processed the current
 * one.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentModifyBeginTimeClickAction extends DebouncingOnClickListener {

    final AppointmentModifyActivity_ViewBinding binding;
    final AppointmentModifyActivity activity;

    AppointmentModifyBeginTimeClickAction(AppointmentModifyActivity_ViewBinding binding, AppointmentModifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBeginTimeEdClicked();
    }
}
