/*
 * When the pay-method popup closes, it restores the activity window to alpha 1, then closes the
 * soft keyboard through WindowUtils' delayed close call.
 */
package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;

import com.valdatro.handneartech.widget.WindowUtils;

class PayBillMethodPopupDismissListener implements PopupWindow.OnDismissListener {

    final PayBillActivity activity;

    PayBillMethodPopupDismissListener(PayBillActivity payBillActivity) {
        activity = payBillActivity;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1f);
        WindowUtils.deylayCloseSoftKeyboard(activity);
    }

}
