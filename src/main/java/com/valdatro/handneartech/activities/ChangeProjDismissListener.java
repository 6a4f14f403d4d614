/*
 * Dialog button handler for the project change message screen; its click only dismisses the
 * dialog, with no other effect.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
class ChangeProjDismissListener implements DialogInterface.OnClickListener
{
    ChangeProjDismissListener(ChangeProjMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final ChangeProjMessageActivity activity;
}
