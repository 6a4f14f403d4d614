/*
 * A dialog button listener for UpOrDownClockAdapter whose click only dismisses the dialog that
 * fired it.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class UpOrDownEarlyDownDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    UpOrDownEarlyDownDismissListener(UpOrDownClockAdapter adapter)
    {
        dialogOwner = adapter;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final UpOrDownClockAdapter dialogOwner;
}
