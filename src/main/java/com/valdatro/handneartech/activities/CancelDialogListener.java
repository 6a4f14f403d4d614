/*
 * Dialog button handler whose click only dismisses the dialog it belongs to, leaving the
 * appointment screen's state untouched.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
class CancelDialogListener implements DialogInterface.OnClickListener
{
    CancelDialogListener(AppointmentDetailActivity.AppointmentHandler holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final AppointmentDetailActivity.AppointmentHandler holder;
}
