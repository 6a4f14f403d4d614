/*
 * Dialog button listener that only dismisses the clicked dialog. It keeps the MineFragment given
 * at construction.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;

    DismissDialogListener(MineFragment minefragment)
    {
        fragment = minefragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
