package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;

/**
 * 弹框消失回调
 */
class PopupDismissListener3 implements PopupWindow.OnDismissListener
{
    PopupDismissListener3(PayBillActivity a_)
    {
        activity = a_;
    }

    @Override
    public void onDismiss()
    {
        activity.mDownSelect.setChecked(false);
    }

    final PayBillActivity activity;
}
