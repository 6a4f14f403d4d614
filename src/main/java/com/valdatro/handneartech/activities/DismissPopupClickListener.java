/*
 * Closes the BottomPopup given at construction by calling its dissmiss method when the view is
 * clicked.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.widget.BottomPopup;

class DismissPopupClickListener implements View.OnClickListener {
    final PayQrCodeClickListener holder;
    final BottomPopup dialog;

    DismissPopupClickListener(PayQrCodeClickListener holder, BottomPopup dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dissmiss();
    }
}
