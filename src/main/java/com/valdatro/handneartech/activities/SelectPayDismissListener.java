/*
 * Negative button of the pay-method dialog. It only dismisses the dialog and leaves
 * SelectPayMethodActivity unchanged.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 支付方式取消按钮
 */
class SelectPayDismissListener implements DialogInterface.OnClickListener {
    final SelectPayMethodActivity activity;

    SelectPayDismissListener(SelectPayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
