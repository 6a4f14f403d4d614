/*
 * Dialog button handler on the moments share screen that only dismisses the dialog, leaving the
 * activity unchanged.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class MomentsShareDismissListener implements DialogInterface.OnClickListener{
    final MomentsShareActivity activity;
    MomentsShareDismissListener(MomentsShareActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
