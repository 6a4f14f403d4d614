/*
 * Dialog button handler on the main screen that only dismisses the dialog it belongs to, leaving
 * the activity unchanged.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class MainActivityDismissListener implements  DialogInterface.OnClickListener{
    final MainActivity activity;
    MainActivityDismissListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
