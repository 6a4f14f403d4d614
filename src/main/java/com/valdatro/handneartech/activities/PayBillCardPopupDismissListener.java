/*
 * Dismiss callback for a popup that clears the checked state of the activity's mDownSelect each
 * time the popup closes, however it closed.
 */
package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;

/**
 * 弹框消失回调
 */
class PayBillCardPopupDismissListener implements PopupWindow.OnDismissListener
{
    PayBillCardPopupDismissListener(PayBillActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
        activity.mDownSelect.setChecked(false);
    }

    final PayBillActivity activity;
}
