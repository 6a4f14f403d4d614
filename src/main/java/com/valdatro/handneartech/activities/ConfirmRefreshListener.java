/*
 * Dialog confirm handler that dismisses the dialog first and then submits the package change
 * through the package project selection activity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 对话框确认后提交
 */
class ConfirmRefreshListener implements DialogInterface.OnClickListener
{
    ConfirmRefreshListener(PackageSelectProjActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.submitPackageChange();
    }

    final PackageSelectProjActivity activity;
}
