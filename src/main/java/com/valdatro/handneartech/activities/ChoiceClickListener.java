/*
 * Choice dialog callback for the appointment verification screen that passes type 0 or 1 straight
 * to deleteOrder with the same value and then dismisses the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.ChoiceListener;

/**
 * 选择对话框回调
 */
class ChoiceClickListener implements ChoiceListener
{
    ChoiceClickListener(VerrifyAppointmentFromTechActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, int type)
    {
        // Any other type value does nothing, and the dialog stays open.
        if (type == 0)
        {
            VerrifyAppointmentFromTechActivity.deleteOrder(activity, 0);
            dialog.dismiss();

        }
        else if (type == 1)
        {
            VerrifyAppointmentFromTechActivity.deleteOrder(activity, 1);
            dialog.dismiss();
        }
    }

    final VerrifyAppointmentFromTechActivity activity;
}
