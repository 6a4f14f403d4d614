/*
 * Dialog button handler for the main screen whose click only dismisses the dialog, with no further
 * effect.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
class MainDismissListener implements DialogInterface.OnClickListener
{

    MainDismissListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final MainActivity activity;
}
