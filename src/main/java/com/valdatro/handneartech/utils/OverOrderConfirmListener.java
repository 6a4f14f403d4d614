/*
 * Dialog buttons: the positive button passes the lcardnos text captured at construction to
 * OverOrderPosive on the handler's orderHolder listener, if set, and the negative button does
 * nothing.
 */
package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.DialogButtonListener;

class OverOrderConfirmListener implements DialogButtonListener {
	private final PrintResultHandler handler;
	private final String lcardnos;

	OverOrderConfirmListener(PrintResultHandler printresulthandler, String s) {
		handler = printresulthandler;
		lcardnos = s;
	}

	@Override
	public void onPostBtnClick() {
		if (handler.orderHolder.listener != null) {
			handler.orderHolder.listener.OverOrderPosive(lcardnos);
		}
	}

	@Override
	public void onNegitiveBtnClick() {
	}
}
