/*
 * Confirm button for deleting an appointment in SubscribeFragment. It keeps the list position
 * fixed when the dialog was built and passes it to deleteAppointment after dismissing.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class SubscribeConfirmListener implements DialogInterface.OnClickListener {

	SubscribeFragment fragment;

	int position;

	SubscribeConfirmListener(SubscribeFragment subscribeFragment, int position){
		this.fragment = subscribeFragment;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.deleteAppointment(position);
	}

}
