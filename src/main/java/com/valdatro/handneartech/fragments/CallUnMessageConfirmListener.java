/*
 * Dialog callback created by MarkAllHandledClickListener. Its positive button calls
 * setHandlerCalling(0) on that listener's fragment, and its negative button does nothing.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.DialogButtonListener;

class CallUnMessageConfirmListener implements DialogButtonListener {

	final MarkAllHandledClickListener owner;

	CallUnMessageConfirmListener(MarkAllHandledClickListener clickListener){
		this.owner = clickListener;
	}

	@Override
	public void onPostBtnClick() {
		owner.fragment.setHandlerCalling(0);
	}

	@Override
	public void onNegitiveBtnClick() {

	}
}
