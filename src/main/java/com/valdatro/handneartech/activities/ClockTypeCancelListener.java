/*
 * Cancel button of the clock-type selection dialog; it only dismisses the dialog and sends no
 * request.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

// 选择加钟项目对话框取消按钮监听
class ClockTypeCancelListener implements DialogInterface.OnClickListener {
    final ClockTypeSelectActivity activity;

    ClockTypeCancelListener(ClockTypeSelectActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
