/*
 * Applies the deposit picker's choice when confirmed: it closes the picker, writes the checked
 * deposits into the deposit field as one line of text, then refreshes the prices. An item with id
 * "-100" that is checked overrides all the other checks.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;
import android.view.View;

class DepositConfirmListener implements View.OnClickListener {
    final PayBillActivity activity;

    DepositConfirmListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.depositDialog.dissmiss();
        // The first pass only looks for a checked item whose id is "-100" and stops at the first
        // match.
        boolean haveNone = false;
        int i = 0;
        while (true) {
            if (i < this.activity.depositList.size()) {
                if (this.activity.depositList.get(i).getIsCheck() == 1 && "-100".equals(this.activity.depositList.get(i).getId())) {
                    haveNone = true;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        String deposits = "";

        // Each checked item other than "-100" adds name, symbol and price plus a "、" separator.
        // For example, A/¥/10 and B/¥/20 give "A¥10、B¥20、".
        for (int i2 = 0; i2 < this.activity.depositList.size(); i2++) {
            if (this.activity.depositList.get(i2).getIsCheck() == 1 && !"-100".equals(this.activity.depositList.get(i2).getId())) {
                deposits = deposits + this.activity.depositList.get(i2).getName() + this.activity.depositList.get(i2).getSymbol() + this.activity.depositList.get(i2).getPrice() + "、";
            }
        }
        // This drops the trailing separator. If nothing was added, the string stays empty and is
        // left as is.
        if (!TextUtils.isEmpty(deposits)) {
            deposits = deposits.substring(0, deposits.length() - 1);
        }
        // When "-100" is checked, the field is cleared even if other items are checked too.
        if (haveNone) {
            this.activity.mDepositEd.setText("");
        } else {
            this.activity.mDepositEd.setText(deposits);
        }
        this.activity.updatePriceViews();
    }
}
