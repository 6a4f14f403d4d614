/*
 * Positive-button callback for the dialog opened by ClearHandledMessagesClickListener. It reaches
 * the fragment through that owner and calls clearHandledMessages; the negative button does
 * nothing.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.DialogButtonListener;

class ClearHandledConfirmListener implements DialogButtonListener {

	ClearHandledMessagesClickListener owner;

	ClearHandledConfirmListener(ClearHandledMessagesClickListener clearHandledMessagesClickListener){
		this.owner = clearHandledMessagesClickListener;
	}

	@Override
	public void onPostBtnClick() {
		owner.fragment.clearHandledMessages();
	}

	@Override
	public void onNegitiveBtnClick() {

	}
}
