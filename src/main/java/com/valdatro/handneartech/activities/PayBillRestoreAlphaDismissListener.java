/*
 * Popup dismiss listener that sets the PayBillActivity window alpha back to 1.0, fully opaque,
 * whenever the popup it is attached to closes.
 */
package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;

import com.valdatro.handneartech.widget.WindowUtils;

class PayBillRestoreAlphaDismissListener implements PopupWindow.OnDismissListener {
    final PayBillActivity activity;
    PayBillRestoreAlphaDismissListener(PayBillActivity activity){
        this.activity = activity;
    }
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1.0f);
    }
}
