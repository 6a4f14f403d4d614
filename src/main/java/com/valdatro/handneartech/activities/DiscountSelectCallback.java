/*
 * Receives the discount picked in a DiscountSelector and stores its name, amount and type on the
 * pay bill activity. It then shows the amount in the discount field and refreshes the prices and
 * the pay-way list.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.widget.DiscountSelector;

final class DiscountSelectCallback implements DiscountSelector.PriceDiscountListener {

  final PayBillActivity activity;

  DiscountSelectCallback(PayBillActivity activity) {
    this.activity = activity;
  }

  @Override public void onpostclick(String tag, double discount, int type, double percent) {
    activity.discountName = tag;
    activity.discountAmount = discount;
    activity.discountType = type;
    String discountTitle = "";
    // The percent is cut to an integer, so 85.9 is shown as "(折扣：85%)"; a percent of 0 or less
    // adds no suffix.
    if (percent > 0) {
      discountTitle = "(折扣：" + String.format("%d", (int) percent) + "%)";
    }
    if (activity.discountAmount != 0)
      activity.mDiscountEd.setText("￥" + activity.discountAmount + discountTitle);
    else {
      activity.mDiscountEd.setText("");
    }
    // discountChanged is set only while a discountPlan exists; with no plan the flag keeps its old
    // value.
    if (activity.discountPlan != null) {
      activity.discountChanged = true;
    }
    activity.updatePriceViews();
    activity.mPayWayListView.updateUI();
  }
}
