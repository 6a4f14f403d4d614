/*
 * Dialog button handler for the add appointment screen that dismisses the dialog and then asks the
 * activity to request its data again with arguments 2 and 1.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 对话框确认后重新请求数据
 */
class RequestDataClickListener implements DialogInterface.OnClickListener
{
    RequestDataClickListener(AddAppointmentActivity.AddAppointmentHandler holder, AddAppointmentActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.requestData(2, 1);
    }

    final AddAppointmentActivity.AddAppointmentHandler holder;
    final AddAppointmentActivity activity;
}
