/*
 * Confirms the member lookup dialog. It reads the phone or card number typed into the
 * MessageDialogBuilder. When the input is not empty, it closes the dialog and asks
 * SelectPayMethodActivity to request the member's info.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.MessageDialog.MessageDialogBuilder;

/**
 * 会员卡确认按钮
 */
class MemberCardConfirmListener implements DialogInterface.OnClickListener {
    final SelectPayMethodActivity activity;
    final MessageDialogBuilder inputDialog;

    MemberCardConfirmListener(SelectPayMethodActivity activity, MessageDialogBuilder inputDialog) {
        this.activity = activity;
        this.inputDialog = inputDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String phonestr = inputDialog.getEditString();
        // On empty input the dialog stays open and only a prompt toast is shown.
        if (StringUtils.isEmpty(phonestr)){
            ToastUtils.showCustomMessage("请输入手机号或会员卡号");
            return;
        }
        dialog.dismiss();
        // Also passes the current payInfo's card number, plus 1 or 0 from isPeer.
        activity.RequestMemberInfo(phonestr,activity.payInfo.getCardNum(),activity.payInfo.isPeer()?1:0);
    }
}
