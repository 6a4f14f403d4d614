/*
 * Dialog button handler that dismisses the dialog, then finishes the share activity, closing that
 * screen.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class MomentsShareCloseListener implements DialogInterface.OnClickListener {


    final MomentsShareActivity activity;


    MomentsShareCloseListener(MomentsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
