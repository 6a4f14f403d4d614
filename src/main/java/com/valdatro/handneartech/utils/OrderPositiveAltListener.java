/*
 * Dialog buttons for a settlement prompt: the positive button calls OverOrderPosive(2) on the
 * PrintResultHandler's orderHolder listener when one is set, and the negative button does nothing.
 */
package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.DialogButtonListener;

class OrderPositiveAltListener implements DialogButtonListener {
	private final PrintResultHandler handler;

	OrderPositiveAltListener(PrintResultHandler printresulthandler1) {
		handler = printresulthandler1;
	}

	@Override
	public void onPostBtnClick() {
		if (handler.orderHolder.listener != null)
			handler.orderHolder.listener.OverOrderPosive(2);
	}

	@Override
	public void onNegitiveBtnClick() {
	}
}
