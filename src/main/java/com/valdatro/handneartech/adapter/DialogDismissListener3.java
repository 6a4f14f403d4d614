package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class DialogDismissListener3
    implements android.content.DialogInterface.OnClickListener
{

    DialogDismissListener3(UpOrDownClockAdapter up)
    {
        dialogOwner = up;
    }

    /**
     * Every button just dismisses the dialog; dialogOwner is not read here.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final UpOrDownClockAdapter dialogOwner;
}
