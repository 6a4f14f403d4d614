/*
 * Click handler that closes the Dialog passed to its constructor when tapped, without finishing
 * LoadingActivity, matching the other two dismiss listeners.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.view.View;

class LoadingDismissListenerC implements View.OnClickListener {

    final LoadingActivity activity;
    final Dialog dialog;

    LoadingDismissListenerC(LoadingActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
