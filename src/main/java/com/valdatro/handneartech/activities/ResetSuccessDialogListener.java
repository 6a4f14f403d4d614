/*
 * Handles the dialog's button by dismissing the dialog and then finishing the forgot-password
 * screen.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.widget.CommonDialog;

/**
 * 我知道了：关闭对话框，回到登录界面
 */
class ResetSuccessDialogListener implements DialogInterface.OnClickListener {
    final ForgotPasswordActivity activity;
    final CommonDialog.AlertDialogBuilder builder;

    ResetSuccessDialogListener(ForgotPasswordActivity activity, CommonDialog.AlertDialogBuilder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first means the dialog is gone before the activity is torn down by finish.
        dialog.dismiss();
        activity.finish();
    }
}
