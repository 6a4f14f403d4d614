/*
 * Dialog button listener that dismisses both the activity's mask layer and the dialog itself.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class NewTechReplaceDialogClickListener implements DialogInterface.OnClickListener {

    final NewTechReplaceProjActivity activity;

    NewTechReplaceDialogClickListener(NewTechReplaceProjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.maskLayerView.dismiss();
        dialog.dismiss();
    }
}
