/*
 * Dialog click handler that dismisses the dialog it is attached to whenever it is clicked,
 * whichever button was pressed.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {

    private final MomentDeleteClickListener listener;

    CloseDialogListener(MomentDeleteClickListener momentdeleteclicklistener)
    {
        this.listener = momentdeleteclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
