/*
 * Dismisses the dialog whichever button was pressed and leaves MomentsEditActivity open, so the
 * user can keep editing.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 取消：留在编辑界面，只关闭对话框
 */
class EditCancelListener implements DialogInterface.OnClickListener {
    final MomentsEditActivity activity;

    EditCancelListener(MomentsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
