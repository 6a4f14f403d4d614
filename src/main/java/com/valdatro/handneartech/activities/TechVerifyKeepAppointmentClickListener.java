/*
 * Closes the dialog whichever button it is attached to; the verification screen's appointment and
 * other state stay as they are.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 对话框按钮回调，关闭对话框
 */
class TechVerifyKeepAppointmentClickListener implements DialogInterface.OnClickListener
{
    TechVerifyKeepAppointmentClickListener(VerrifyAppointmentFromTechActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final VerrifyAppointmentFromTechActivity activity;
}
