/*
 * When the QR-code popup closes, it sets the window of the activity reached through holder.outer
 * back to alpha 1.0, fully opaque.
 */
package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;

import com.valdatro.handneartech.widget.WindowUtils;

class PayQrCodePopupDismissListener implements PopupWindow.OnDismissListener {
    final PayQrCodeClickListener holder;

    PayQrCodePopupDismissListener(PayQrCodeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(holder.outer.activity, 1.0f);
    }
}
