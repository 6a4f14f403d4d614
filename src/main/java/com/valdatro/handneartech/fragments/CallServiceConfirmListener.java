/*
 * Confirm button for CallServiceFragment. It closes the dialog, then sends a call with the
 * selected ids in string form and 0.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class CallServiceConfirmListener implements DialogInterface.OnClickListener {

	CallServiceFragment fragment;

	CallServiceConfirmListener(CallServiceFragment callServiceFragment){
		this.fragment = callServiceFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.sendCall(fragment.selectedIds.toString(), 0);
	}

}
