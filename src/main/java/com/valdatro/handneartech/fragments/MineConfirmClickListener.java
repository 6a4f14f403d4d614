package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class MineConfirmClickListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;

    MineConfirmClickListener(MineFragment minefragment)
    {
        fragment = minefragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Asks the fragment to request with 0 first, then closes the dialog.
        fragment.requestLeaveOrRevoke(0);
        dialoginterface.dismiss();
    }
}
