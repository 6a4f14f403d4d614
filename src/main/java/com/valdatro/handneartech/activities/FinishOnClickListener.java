/*
 * Dialog button handler that dismisses the dialog and then finishes the moments edit activity,
 * closing the screen behind it.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 对话框按钮点击后关闭界面
 */
class FinishOnClickListener implements DialogInterface.OnClickListener
{
    FinishOnClickListener(MomentsEditActivity self_)
    {
        activity = self_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.finish();
    }

    final MomentsEditActivity activity;
}
