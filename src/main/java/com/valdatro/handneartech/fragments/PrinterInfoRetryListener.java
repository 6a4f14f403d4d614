/*
 * Positive-button handler calls getPrinterInfo(false) on the callback fragment's manDrawable, and
 * the negative-button handler is left empty.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.DialogButtonListener;

class PrinterInfoRetryListener implements DialogButtonListener {
	final UnDutyPrintCallback fragment;

	PrinterInfoRetryListener(UnDutyPrintCallback fragment) {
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
