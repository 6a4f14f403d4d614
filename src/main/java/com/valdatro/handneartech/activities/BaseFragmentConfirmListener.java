/*
 * Dismisses the clicked dialog, then forwards the click to the activity's dataHolder through
 * onclick.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class BaseFragmentConfirmListener implements DialogInterface.OnClickListener{
    final BaseFragmentActivity activity;
    BaseFragmentConfirmListener(BaseFragmentActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // When dataHolder is null, the click only closes the dialog.
        if(activity.dataHolder != null) {
            activity.dataHolder.onclick();
        }
    }
}
