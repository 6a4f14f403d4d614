/*
 * Dialog button that dismisses the dialog and then calls requestUpdateService(1) on
 * ProjReplaceableListActivity, whichever button it is attached to.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ProjReplaceableDialogListener implements DialogInterface.OnClickListener {
    final ProjReplaceableListActivity activity;

    ProjReplaceableDialogListener(ProjReplaceableListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.requestUpdateService(1);
    }
}
