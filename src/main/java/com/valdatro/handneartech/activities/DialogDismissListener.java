/*
 * Dialog button handler for ChangeTechAppointmentActivity that only dismisses the dialog. It does
 * the same thing whichever button was pressed.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class DialogDismissListener
        implements DialogInterface.OnClickListener
{
    final ChangeTechAppointmentActivity activity;
    
    DialogDismissListener(ChangeTechAppointmentActivity changetechappointmentactivity)
    {
        activity = changetechappointmentactivity;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
