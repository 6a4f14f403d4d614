package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 所在房间选择
 */
class SelectRoomClickListener extends DebouncingOnClickListener
{
    SelectRoomClickListener(AddAppointmentActivity_ViewBinding b_, AddAppointmentActivity a_)
    {
        binding = b_;
        activity = a_;
    }

    @Override
    public void doClick(View v)
    {
        activity.onSelectRoomClick();
    }

    final AddAppointmentActivity_ViewBinding binding;
    final AddAppointmentActivity activity;
}
