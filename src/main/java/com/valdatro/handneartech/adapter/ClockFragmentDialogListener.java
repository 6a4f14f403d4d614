/*
 * Dismisses the dialog when any of its buttons is pressed; it keeps the UpOrDownClockAdapter it
 * was built with and reads that adapter's fragment.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

import com.valdatro.handneartech.fragments.UpOrDownClockFragment;

class ClockFragmentDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    ClockFragmentDialogListener(UpOrDownClockAdapter up)
    {
        dialogOwner = up;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        boolean isClockFragment = dialogOwner.fragment instanceof UpOrDownClockFragment;
    }

    final UpOrDownClockAdapter dialogOwner;
}
