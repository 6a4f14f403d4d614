/*
 * Refund button handler for one pay-method row: it builds a message with that row's pay price, so
 * a price of 50 gives "退款将会把￥50…", and asks the adapter's activity to show the refund dialog.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.info.NewPayMethodInfo;

class PayMethodRefundClickListener implements View.OnClickListener
{
	final NewPayMethodInfo payInfo;
	final PayMethodAdapter owner;
	
	PayMethodRefundClickListener( PayMethodAdapter adapter, NewPayMethodInfo info)
	{
		owner   = adapter;
		payInfo = info;
	}
	
	@Override
	public void onClick(View v) 
	{
		String str="退款将会把￥"+payInfo.getPayPrice()+"原路退回到客户的账户！";
		owner.activity.showRefundDialog(str, payInfo);
	}

}
