/*
 * Dialog button listener: the positive button calls getPrinterInfo(false) on the manDrawable
 * reached through the held UnDutyPrintCallback's fragment, and the negative button does nothing.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.DialogButtonListener;

class PrinterInfoCancelListener implements DialogButtonListener {
	final UnDutyPrintCallback fragment;

	PrinterInfoCancelListener(UnDutyPrintCallback fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPostBtnClick() {
		fragment.fragment.manDrawable.getPrinterInfo(false);
	}

	@Override
	public void onNegitiveBtnClick() {
	}
}
