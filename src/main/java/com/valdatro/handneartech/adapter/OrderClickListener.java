/*
 * Opens the order details screen for the order at a position captured when the listener is built,
 * passing its order number and a one-item list holding that order.
 */
package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.OrderDetailsActivity;
import com.valdatro.handneartech.bean.OrderBean;

import java.util.ArrayList;

class OrderClickListener
implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view) 
	{
		// The position is read against the live list at click time.
		OrderBean order = owner.orders.get(position);
		Intent intent = new Intent(owner.context,OrderDetailsActivity.class);
		intent.putExtra("order_id", order.getOrders_no());
		ArrayList<OrderBean> orderrough=new ArrayList<OrderBean>();
		orderrough.add(order);
		intent.putExtra("order_rough", orderrough);
		owner.context.startActivity(intent);
	}

	final OrderListAdapter owner;
	final int position;

	OrderClickListener(OrderListAdapter orderlistadapter, int i)
	{
		owner = orderlistadapter;
		position = i;
	}
}
