/*
 * Dialog button callback for a single order: a positive click passes the stored order id to the
 * listener on the handler's order holder, and a negative click does nothing.
 */
package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.DialogButtonListener;

class OverOrderClickListener implements DialogButtonListener {
	final PrintResultHandler handler;
	final String orderId;

	/**
	 * Stores the handler and order id used later by the positive click.
	 */
	OverOrderClickListener(PrintResultHandler printresulthandler, String str) {
		handler = printresulthandler;
		orderId = str;
	}

	@Override
	public void onPostBtnClick() {
		// With no listener set, the click does nothing.
		if (handler.orderHolder.listener != null)
			handler.orderHolder.listener.OverOrderPosive(orderId);
	}

	@Override
	public void onNegitiveBtnClick() {
	}
}
