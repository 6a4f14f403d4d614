/*
 * Dismisses the dialog and then finishes FeedbackActivity, so leaving the editor closes both;
 * which button was pressed is ignored.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 退出此次编辑：关闭对话框和界面
 */
class FeedbackExitListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    FeedbackExitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
