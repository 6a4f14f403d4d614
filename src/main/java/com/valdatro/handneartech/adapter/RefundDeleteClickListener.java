/*
 * Removes a refund payment method when its swipe menu delete button is tapped. Methods with id 1
 * or 2, or whose title contains the membership-card text, are refused with a toast. Otherwise the
 * swipe menu closes and the bean leaves the adapter's data. If the host is the refund screen, it
 * recalculates the price from the remaining list, and then the list redraws.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.handneartech.activities.ReFundActivity;
import com.valdatro.handneartech.bean.RefundPayWayBean;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.ArrayList;

class RefundDeleteClickListener implements View.OnClickListener {
    final RefundPayWayAdapter adapter;
    final RefundPayWayBean payWay;
    final SwipeMenuLayout swipeLayout;

    RefundDeleteClickListener(RefundPayWayAdapter refundPayWayAdapter, RefundPayWayBean refundPayWayBean,
            SwipeMenuLayout swipeMenuLayout) {
        adapter = refundPayWayAdapter;
        payWay = refundPayWayBean;
        swipeLayout = swipeMenuLayout;
    }

    @Override
    public void onClick(View view) {
        if (payWay.getId() == 1 || payWay.getId() == 2 || payWay.getTitleName().contains("会员卡")) {
            ToastUtils.showCustomMessage("该方式不允许删除");
            return;
        }
        swipeLayout.quickClose();
        adapter.datas.remove(payWay);
        if (adapter.context instanceof ReFundActivity) {
            ((ReFundActivity) adapter.context).calcutePrice((ArrayList) adapter.datas);
        }
        adapter.notifyDataSetChanged();
    }
}
