/*
 * Restores the pay-bill window to full opacity and closes the soft keyboard when a popup closes;
 * when built with pay type id -1 and the popup field is set, it also resets pay-type and deposit
 * selections and refreshes the pay-way list.
 */
package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.WindowUtils;

class PayBillDismissListener implements PopupWindow.OnDismissListener {

    final PayBillActivity activity;
    final int payTypeId;

    PayBillDismissListener(PayBillActivity activity, int payTypeId) {
        this.activity = activity;
        this.payTypeId = payTypeId;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1F);
        WindowUtils.deylayCloseSoftKeyboard(activity);
        // Here payTypeId is -1, so each pay type with id -1 is marked checked at price 0.0.
        if (activity.popupWindow != null && payTypeId == -1) {
            for (int i = 0; i < activity.payTypeList.size(); i++) {
                if (activity.payTypeList.get(i).getPaytypeid() == payTypeId) {
                    activity.payTypeList.get(i).setIscheck(true);
                    activity.payTypeList.get(i).setPayPrice(0.0);
                }
            }
            activity.mDepositEd.setText("");
            // A null depositList skips the loop; only the entry with id "-100" ends checked.
            for (int i = 0; activity.depositList != null && i < activity.depositList.size(); i++) {
                if ("-100".equals(activity.depositList.get(i).getId())) {
                    activity.depositList.get(i).setIsCheck(1);
                } else {
                    activity.depositList.get(i).setIsCheck(0);
                }
            }
            activity.mPayWayListView.updateUI();
            PayBillActivity.scrollToBottom((ScrollView) activity.findViewById(R.id.scroll_content));
        }

    }
}
