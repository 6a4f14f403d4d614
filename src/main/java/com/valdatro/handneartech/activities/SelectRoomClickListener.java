/*
 * ButterKnife debouncing click listener that forwards the room selection tap to the add
 * appointment activity's onSelectRoomClick; the base class ignores repeat clicks that come in too
 * quickly after one another.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 所在房间选择
 */
class SelectRoomClickListener extends DebouncingOnClickListener
{
    SelectRoomClickListener(AddAppointmentActivity_ViewBinding binding, AddAppointmentActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v)
    {
        activity.onSelectRoomClick();
    }

    final AddAppointmentActivity_ViewBinding binding;
    final AddAppointmentActivity activity;
}
