/*
 * On the confirm dialog, dismisses it and asks the appointment screen to send its request again
 * with arguments 2 and 1.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 确认后重新提交留牌（isconfirm 1）
 */
class RetryDialogListener implements DialogInterface.OnClickListener
{
    RetryDialogListener(AppointmentModifyActivity.ActivityHandler holder, AppointmentModifyActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // The second argument 1 is the isconfirm value named in the class comment.
        activity.requestData(2, 1);
    }

    final AppointmentModifyActivity.ActivityHandler holder;
    final AppointmentModifyActivity activity;
}
