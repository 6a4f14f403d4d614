/*
 * Dialog click handler for MyActivity. When pressed, it builds and shows a second alert with a
 * fixed notice title and a single positive button handled by ConfirmDialogClickListener.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.widget.ConfirmDialog;
import com.valdatro.handneartech.widget.CommonDialog;

class UnbindNoticeDialogListener
        implements android.content.DialogInterface.OnClickListener {

    final MyActivity activity;
    final ConfirmDialog.Builder confirmDialog;

    UnbindNoticeDialogListener(MyActivity myactivity, ConfirmDialog.Builder confirmdialogbuilder) {
        activity = myactivity;
        confirmDialog = confirmdialogbuilder;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The cast to BaseActivity reaches its activity field, which serves as the new dialog's
        // context.
        CommonDialog.AlertDialogBuilder alertdialogbuilder = new CommonDialog.AlertDialogBuilder(((BaseActivity) activity).activity);
        alertdialogbuilder.setTitle("\u89e3\u7ed1\u4fe1\u606f\u5df2\u4f20\u8fbe\u7ed9\u7ba1\u7406\u5458\n\u5982\u60f3\u64a4\u9500\u8fd8\u6765\u5f97\u53ca");
        // The button listener gets both this handler and the new alert builder, so it can reach
        // the activity and the alert.
        alertdialogbuilder.setNormalPositiveButtonListener("\u6211\u77e5\u9053\u4e86\uff01", new ConfirmDialogClickListener(this, alertdialogbuilder));
        alertdialogbuilder.create().show();
    }
}
