/*
 * Click listener that only dismisses the dialog it was built with. The LoadingActivity reference
 * it keeps is not read in onClick.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final com.valdatro.handneartech.activities.LoadingActivity activity;    final Dialog dialog;

    DismissDialogClickListener(com.valdatro.handneartech.activities.LoadingActivity loadingactivity, Dialog dialog1)
    {
        activity = loadingactivity;
        dialog = dialog1;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
