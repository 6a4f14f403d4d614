/*
 * Popup dismiss listener that returns the PayBillActivity window to alpha 1, fully opaque, each
 * time the popup it is attached to closes.
 */
package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;

import com.valdatro.handneartech.widget.WindowUtils;

class PayBillWindowAlphaDismissListener implements PopupWindow.OnDismissListener {

    final PayBillActivity activity;

    PayBillWindowAlphaDismissListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1f);
    }
}
