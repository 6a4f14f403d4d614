package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ReceptionistSubmitOrderClickListener implements
		DialogInterface.OnClickListener {

	final ReceptionistOrderDetailActivity activity;
	final int mode;

	ReceptionistSubmitOrderClickListener(ReceptionistOrderDetailActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed for every mode. Only mode 0 goes on to submit the order.
		dialog.dismiss();
		if(mode == 0)
			activity.submitOrder(1, 0);
	}

}
