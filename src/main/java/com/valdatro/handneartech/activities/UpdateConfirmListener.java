/*
 * Dialog confirm handler for a new package: it dismisses the dialog, calls VersionUpdate1 on the
 * base activity and then shows its update dialog, in that order.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 有新安装包点击确认按钮
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener
{
    UpdateConfirmListener(BaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.VersionUpdate1();
        activity.showUpdateDialog();
    }

    final BaseFragmentActivity activity;
}
