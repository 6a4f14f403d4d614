package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;

import com.valdatro.handneartech.widget.WindowUtils;

/**
 * 二维码弹窗关闭后恢复窗口亮度
 */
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
