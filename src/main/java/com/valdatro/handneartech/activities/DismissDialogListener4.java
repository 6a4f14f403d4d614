package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
class DismissDialogListener4 implements DialogInterface.OnClickListener {
	final ReceptionistOrderDetailActivity.ResponseHandler handler;

	DismissDialogListener4(
			ReceptionistOrderDetailActivity.ResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
