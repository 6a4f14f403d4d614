/*
 * Keeps the handler and builder it was created with. Its onClick dismisses the notice dialog and
 * does nothing else, so closing the notice leaves the screen as it is.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.widget.CommonDialog;

/**
 * 我知道了：关闭撤销解绑成功的提示
 */
class UnbindDialogConfirmListener implements DialogInterface.OnClickListener {
    final UnbindHandler handler;
    final CommonDialog.AlertDialogBuilder builder;

    UnbindDialogConfirmListener(UnbindHandler handler, CommonDialog.AlertDialogBuilder builder) {
        this.handler = handler;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
