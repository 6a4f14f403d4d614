/*
 * Dismisses the dialog when one of its buttons is pressed; the pay screen keeps its state and
 * stays open.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 关闭对话框的响应类
 */
class ReadyMoneyPasswordCancelListener implements DialogInterface.OnClickListener
{
    final ReadyMoneyPayActivity activity;

    ReadyMoneyPasswordCancelListener(ReadyMoneyPayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Only closes the dialog, whichever button was pressed.
        dialog.dismiss();
    }
}
