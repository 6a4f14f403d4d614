/*
 * Dialog button listener whose positive button calls getPrinterInfo(false) through the callback's
 * fragment and manDrawable, with an empty negative-button handler.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.DialogButtonListener;

class PrinterInfoListener implements DialogButtonListener {
	final UnDutyPrintCallback fragment;

	PrinterInfoListener(UnDutyPrintCallback fragment) {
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
