/*
 * Restores the refund screen's window to full opacity when a popup closes, resetting any dimming
 * set through WindowUtils.
 */
package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;

import com.valdatro.handneartech.widget.WindowUtils;

class ReFundPopupDismissListener implements PopupWindow.OnDismissListener {

    final ReFundActivity activity;
    ReFundPopupDismissListener(ReFundActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1.0f);
    }
}
