/*
 * Dialog button handler for CallServiceFragment; its click only dismisses the dialog.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class CallServiceDismissListener implements DialogInterface.OnClickListener {

	CallServiceFragment fragment;

	CallServiceDismissListener(CallServiceFragment callServiceFragment){
		this.fragment = callServiceFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
