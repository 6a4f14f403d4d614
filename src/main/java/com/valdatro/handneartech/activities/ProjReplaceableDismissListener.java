/*
 * Dialog button handler for the replaceable-project list screen. It closes the dialog on any
 * button press and does nothing else.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

 class ProjReplaceableDismissListener implements DialogInterface.OnClickListener {
    final ProjReplaceableListActivity activity;

    ProjReplaceableDismissListener(ProjReplaceableListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
