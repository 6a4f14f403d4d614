/*
 * When the popup closes, the adapter's activity window is set back to full opacity. The soft
 * keyboard is then closed via WindowUtils.deylayCloseSoftKeyboard.
 */
package com.valdatro.handneartech.adapter;

import android.widget.PopupWindow;

import com.valdatro.handneartech.widget.WindowUtils;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ConsumptionListAdapter adapter;

    PopupDismissListener(ConsumptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(adapter.activity, 1.0f);
        WindowUtils.deylayCloseSoftKeyboard(adapter.activity);
    }
}
