package com.valdatro.handneartech.activities;

import android.text.Html;
import android.widget.CompoundButton;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CommodityBean;

class CommodityZendCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ReceptionistOrderDetailActivity activity;
    final CommodityBean commodity;

    CommodityZendCheckListener(ReceptionistOrderDetailActivity activity, CommodityBean commodity) {
        this.activity = activity;
        this.commodity = commodity;
    }

    /**
     * Stores the check as 1 or 0 on the item. totalPrice is reset to 0 before
     * computeTotal runs, and the result is shown with two decimals after the money
     * sign.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        commodity.setIsZendSelect(check ? 1 : 0);
        activity.totalPrice = 0;
        activity.totalText.setText(Html.fromHtml(String.format("<font color=\"#292929\">合计：</font>" + activity.getResources().getString(R.string.money_sign) + "%.2f", activity.computeTotal())));
    }
}
