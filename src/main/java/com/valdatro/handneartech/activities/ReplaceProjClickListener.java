/*
 * Dialog button handler that first dismisses the dialog and then calls requestUpdateService(1) on
 * NewTechReplaceProjActivity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ReplaceProjClickListener implements DialogInterface.OnClickListener {
    final NewTechReplaceProjActivity activity;

    ReplaceProjClickListener(NewTechReplaceProjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestUpdateService(1);
    }
}
