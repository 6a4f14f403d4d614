/*
 * When the ConsumptionListAdapter popup closes, returns its activity window to full opacity,
 * undoing DimWindowTask's 0.5 alpha, then calls WindowUtils.deylayCloseSoftKeyboard.
 */
package com.valdatro.handneartech.adapter;

import android.widget.PopupWindow;

class RestoreWindowOnDismiss implements PopupWindow.OnDismissListener {
    final ConsumptionListAdapter owner;

    RestoreWindowOnDismiss(ConsumptionListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        com.valdatro.handneartech.widget.WindowUtils.setWindowAlpha(owner.activity, 1.0F);
        com.valdatro.handneartech.widget.WindowUtils.deylayCloseSoftKeyboard(owner.activity);
    }
}
