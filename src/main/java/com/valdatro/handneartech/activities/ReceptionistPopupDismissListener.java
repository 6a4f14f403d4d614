/*
 * Unchecks the same-card checkbox each time the receptionist popup is dismissed, however it is
 * closed.
 */
package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;

class ReceptionistPopupDismissListener implements PopupWindow.OnDismissListener {

    final ReceptionistOrderDetailActivity activity;

    ReceptionistPopupDismissListener(ReceptionistOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.sameCardCheck.setChecked(false);
    }
}
