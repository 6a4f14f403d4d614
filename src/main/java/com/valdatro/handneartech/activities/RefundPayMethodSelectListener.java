/*
 * Adds a chosen payment method to the refund screen's list of refund ways unless an entry with the
 * same title is already there, then recalculates the amounts and refreshes the adapter. A new
 * entry gets its flags from the method's type id and title, and its price by converting the refund
 * total through the method's rate.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;

import com.valdatro.handneartech.bean.RefundPayWayBean;
import com.valdatro.handneartech.info.NewPayMethodInfo;
import com.valdatro.handneartech.widget.PayMethodPicker;

import java.util.ArrayList;

class RefundPayMethodSelectListener implements PayMethodPicker.PayMethodClickCallback {

    final ReFundActivity activity;

    RefundPayMethodSelectListener(ReFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnclick(NewPayMethodInfo newPayMethodInfo) {
        // Stays -1 unless some existing entry has the same title; then nothing is added, but
        // prices are still recalculated and the list is still refreshed.
        int i = -1;
        for (RefundPayWayBean next : activity.payWayList) {
            // Entries with a null title never count as matches.
            if (next.getTitleName() != null) {
                if (TextUtils.equals(next.getTitleName(), newPayMethodInfo.getPaytypetitle())) {
                    i = 1;
                }
            }
        }
        if (i < 0) {
            RefundPayWayBean refundPayWayBean = new RefundPayWayBean();
            refundPayWayBean.setId(newPayMethodInfo.getPaytypeid());
            refundPayWayBean.setIscheck(false);
            if (newPayMethodInfo.getPaytypeid() == -1 || newPayMethodInfo.getPaytypeid() == 1 || newPayMethodInfo.getPaytypeid() == 2 || newPayMethodInfo.getPaytypeid() == 3 || newPayMethodInfo.getPaytypeid() == 4) {
                refundPayWayBean.setIsDel(0);
            } else {
                refundPayWayBean.setIsDel(1);
            }
            // A null title on the chosen method throws here; a title containing 港币 (Hong Kong
            // dollar) sets the HK flag.
            if (newPayMethodInfo.getPaytypetitle().contains("港币")) {
                refundPayWayBean.setIsHK(1);
            } else {
                refundPayWayBean.setIsHK(0);
            }
            if (newPayMethodInfo.getPaytypeid() == 1 || newPayMethodInfo.getPaytypeid() == 2 || newPayMethodInfo.getPaytypeid() == 3 || newPayMethodInfo.getPaytypeid() == 4) {
                refundPayWayBean.setIsThird(1);
            } else {
                refundPayWayBean.setIsThird(0);
            }
            // Price is the total divided by the rate: a total of 100 at rate 0.8 gives 125, and a
            // rate of 0 gives Infinity under floating-point division.
            refundPayWayBean.setPrice(activity.totalAmount / ((float) newPayMethodInfo.getRate()));
            refundPayWayBean.setRefundPath("原路退回到客人账户");
            refundPayWayBean.setTitleName(newPayMethodInfo.getPaytypetitle());
            refundPayWayBean.setRate((float) newPayMethodInfo.getRate());
            refundPayWayBean.setSymbol(newPayMethodInfo.getSymbol());
            activity.payWayList.add(refundPayWayBean);
        }
        // Runs over every entry, so existing amounts are refreshed even when nothing was added.
        activity.calcutePrice((ArrayList) activity.payWayList);
        activity.adapter.notifyDataSetChanged();
    }
}
