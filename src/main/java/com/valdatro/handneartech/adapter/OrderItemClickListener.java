/*
 * Handles a tap on a whole order row by opening OrderDetailsActivity for that order. The order
 * number is passed as an extra, and the row's bean is passed in a one-element list.
 */
package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.OrderDetailsActivity;
import com.valdatro.handneartech.bean.OrderBean;
import com.valdatro.handneartech.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * 订单条目整体点击事件Listener
 */
class OrderItemClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;

    /**
     * 构造
     * @param adapter 订单adapter
     * @param position 位置
     */
    OrderItemClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no network, the check shows its own toast and nothing opens.
        if (!NetworkUtils.checkNetWorkWithToast()) {
            return;
        }

        //订单Bean
        OrderBean orderBean = adapter.orders.get(position);
        //点击订单条目直接进入订单详情
        Intent intent = new Intent(adapter.context, OrderDetailsActivity.class);
        intent.putExtra("order_id", orderBean.getOrders_no());
        // The bean is wrapped in an ArrayList so it can go through putExtra as a Serializable
        // under "order_rough".
        ArrayList<OrderBean> list = new ArrayList<>();
        list.add(orderBean);
        intent.putExtra("order_rough", list);
        adapter.context.startActivity(intent);
    }
}
