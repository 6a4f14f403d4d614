/*
 * Dialog button listener used with the order-detail response handler; it only dismisses the
 * clicked dialog, and the stored handler is kept but not read.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ReceptionistResponseDismissListener implements DialogInterface.OnClickListener {
	final ReceptionistOrderDetailActivity.ResponseHandler handler;

	ReceptionistResponseDismissListener(
			ReceptionistOrderDetailActivity.ResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
