/*
 * A dialog button listener that closes the dialog whose button was clicked and does nothing else.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final AddAppointmentOnlyTechActivity activity;

	DismissDialogListener(AddAppointmentOnlyTechActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
