/*
 * When the PayBillActivity popup is dismissed, sets the activity window's alpha back to 1.0, full
 * opacity, through WindowUtils.
 */
package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;

import com.valdatro.handneartech.widget.WindowUtils;

class PayBillPopupDismissListener implements PopupWindow.OnDismissListener {

    final PayBillActivity activity;

    PayBillPopupDismissListener(PayBillActivity paybillactivity) {
        activity = paybillactivity;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1.0F);
    }
}
