package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    final Dialog dialog;
    final LoadingActivity activity;

    DialogDismissListener2(LoadingActivity loadingActivity, Dialog dialog1) {
        activity = loadingActivity;
        dialog = dialog1;

    }

    /**
     * Only dismisses the dialog it was built with.
     */
    public void onClick(View view) {
        dialog.dismiss();
    }
}
