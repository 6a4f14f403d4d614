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
        // Calls into the fragment's access$1600 with 0 first, then closes the dialog.
        MineFragment.access$1600(fragment, 0);
        dialoginterface.dismiss();
    }
}
