/*
 * Click handler that builds a two-option popup, refund with id 1 and checkout with id 2. It shows
 * the popup below the activity's right title view and attaches a ConsumptionActionListener to
 * react to the chosen option.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.widget.ZoneFilterPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示筛选框
 */
class ShowFilterClickListener implements View.OnClickListener {
    ShowFilterClickListener(CollectMoneyConsumptionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //弹出退款结账筛选
        List<ZoneFilterBean> filterBeens = new ArrayList<>();
        ZoneFilterBean filterBean;
        // ConsumptionActionListener treats the value 1 as refund and any other as checkout.
        filterBean = new ZoneFilterBean(1, "退款", false);
        ZoneFilterBean filterBean2 = new ZoneFilterBean(2, "结账", false);
        filterBeens.add(filterBean);
        filterBeens.add(filterBean2);
        final ZoneFilterPopup filterPopup = new ZoneFilterPopup(activity, filterBeens);
        filterPopup.showAsDrop(activity.getTv_right());
        filterPopup.setOnBtnclickLintener(new ConsumptionActionListener(this));
    }

    final CollectMoneyConsumptionDetailActivity activity;
}
