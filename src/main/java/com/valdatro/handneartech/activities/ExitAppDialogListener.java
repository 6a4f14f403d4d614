/*
 * Decline button of the privacy dialog. It dismisses the dialog, clears privacyDialogShown and
 * finishes the activity without storing any agreement.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ExitAppDialogListener implements DialogInterface.OnClickListener {
    final LoadingPrivacyRunnable holder;
    
    ExitAppDialogListener(LoadingPrivacyRunnable holder){
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        holder.activity.privacyDialogShown = false;
        //点击了退出，不同意按钮，直接退出App
        holder.activity.finish();
    }
}
