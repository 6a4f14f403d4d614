/*
 * Reacts to a pay method chosen in the picker. A title containing 会员卡 (member card) only opens the
 * member-card dialog. Any other choice may show the currency conversion line (港币) or switch to
 * charge-to-account mode (挂账). It then checks the matching method, fills in its amount on the
 * first add, and refreshes the list, the totals and the scroll position.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.ScrollView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NewPayMethodInfo;
import com.valdatro.handneartech.widget.PayMethodPicker;

class PayMethodClickListener implements PayMethodPicker.PayMethodClickCallback {


    final PayBillActivity activity;

    PayMethodClickListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnclick(NewPayMethodInfo info) {
        // Titles are matched by substring, so a title holding both 港币 and 挂账 triggers both
        // branches below.
        if (info.getPaytypetitle().contains("会员卡")) {
            activity.showMembucardDialog(info.getPaytypeid());
        } else {
            if (info.getPaytypetitle().contains("港币")) {
                activity.mConvertTv.setVisibility(View.VISIBLE);
            }
            if (info.getPaytypetitle().contains("挂账")) {
                activity.onAccountSelected = true;
                // 挂账时只选中 id 为 -100 的押金项
                for (int j = 0; activity.deposits != null && j < activity.deposits.size(); j++) {
                    if ("-100".equals(activity.deposits.get(j).getId())) {
                        activity.deposits.get(j).setIsCheck(1);
                    } else {
                        activity.deposits.get(j).setIsCheck(0);
                    }
                }
                // Empties the deposit input field after the deposit selection has been reset.
                activity.mDepositEd.setText("");
            }
            // Methods are matched by paytypeid, and the others keep their current check state, so
            // more than one can be checked at once.
            for (int i = 0; i < activity.payMethods.size(); i++) {
                //设置选中paytype的状态
                if (activity.payMethods.get(i).getPaytypeid() == info.getPaytypeid()) {
                    activity.payMethods.get(i).setIscheck(true);
                    // Sums price × rate over the checked deposits. For example, checked deposits
                    // of 100 at rate 1 and 50 at rate 0.5 give 125.
                    float addedMebPrice = 0.0F;
                    for (int j = 0; j < activity.deposits.size(); j++) {
                        if (activity.deposits.get(j).getIsCheck() == 1) {
                            addedMebPrice += activity.deposits.get(j).getPrice() * activity.deposits.get(j).getRate();
                        }
                    }
                    // The amount is filled in only when checkIsFirstAdd() is true; otherwise the
                    // method is checked and its pay price is left alone. Example: shouldPay 300,
                    // otherPayAmount 50, deposits 125 and rate 1 give 125, passed through
                    // priceFormat and then parsed back to a double.
                    if (activity.checkIsFirstAdd()) {
                        //待付金额=(应收金额-其他支付金额-已选押金金额)/币种比例
                        activity.payMethods.get(i).setPayPrice(Double.parseDouble(activity.priceFormat.format((activity.orderInfo.getGetOrderMoneyDTO().getShouldPay() - activity.otherPayAmount - addedMebPrice) / activity.payMethods.get(i).getRate())));
                    }
                }
            }

            // The list is redrawn before the price views are recomputed, so both reflect the new
            // check state.
            activity.mPayWayListView.updateUI();
            activity.updatePriceViews();

            // Scrolls the content view to its bottom after the pay lines change.
            PayBillActivity.scrollToBottom((ScrollView) activity.findViewById(R.id.scroll_content));
        }
    }
}
