/*
 * Dialog button listener: any click, whichever button, only dismisses the dialog and starts
 * nothing else; it keeps the handler it was built with.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 取消：关闭确认对话框，不再提交
 */
class AddAppointmentCancelListener implements DialogInterface.OnClickListener
{
    AddAppointmentCancelListener(AddAppointmentActivity.AddAppointmentHandler holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final AddAppointmentActivity.AddAppointmentHandler holder;
}
