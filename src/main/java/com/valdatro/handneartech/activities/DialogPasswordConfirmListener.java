/*
 * Handles the confirm click of a password MessageDialog on ReadyMoneyPayActivity. An empty entry
 * only shows a toast. Any other entry dismisses the dialog, shows the loading view and passes the
 * text to payWithMemberCard.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.MessageDialog;

class DialogPasswordConfirmListener implements DialogInterface.OnClickListener {
    final MessageDialog.MessageDialogBuilder builder;
    final ReadyMoneyPayActivity activity;

    DialogPasswordConfirmListener(ReadyMoneyPayActivity readyMoneyPayActivity, MessageDialog.MessageDialogBuilder messageDialogBuilder) {
        activity = readyMoneyPayActivity;
        builder = messageDialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String passward = builder.getEditString();
        // isEmpty covers both null and "", so neither one reaches payWithMemberCard.
        if (TextUtils.isEmpty(passward)) {
            ToastUtils.showCustomMessage("密码不能为空");
        } else {
            dialogInterface.dismiss();
            activity.loadingView.showLoading();
            activity.payWithMemberCard(passward);
        }
    }
}
