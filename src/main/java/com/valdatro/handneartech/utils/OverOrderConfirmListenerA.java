package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.DialogButtonListener;

/**
 * Positive button ("去退款") reports the value 1, refund, to the settle listener.
 */
class OverOrderConfirmListenerA implements DialogButtonListener {
	private final PrintResultHandler handler;

	OverOrderConfirmListenerA(PrintResultHandler printresulthandler) {
		handler = printresulthandler;
	}

	@Override
	public void onPostBtnClick() {
		if (handler.orderHolder.listener != null)
			handler.orderHolder.listener.OverOrderPosive(1);
	}

	@Override
	public void onNegitiveBtnClick() {
	}
}
