/*
 * Dialog button handler for the package project selection screen whose click only dismisses the
 * dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
class PackageDismissListener implements DialogInterface.OnClickListener
{
    PackageDismissListener(PackageSelectProjActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final PackageSelectProjActivity activity;
}
