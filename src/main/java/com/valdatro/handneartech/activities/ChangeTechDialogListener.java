/*
 * Runs a confirm-button handler for a dialog in ChangeTechAppointmentActivity: it starts the
 * activity's order reservation, then closes the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ChangeTechDialogListener implements DialogInterface.OnClickListener {

	final ChangeTechAppointmentActivity activity;

	ChangeTechDialogListener(ChangeTechAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.beginReserveOrder();
		dialog.dismiss();
	}
}
