/*
 * Closes the dialog that was clicked, then asks the AddAppointmentOnlyTechActivity it was built
 * with to submit its order.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class AddOnlyTechDialogListener
		implements DialogInterface.OnClickListener
{
	final AddAppointmentOnlyTechActivity activity;

	AddOnlyTechDialogListener(AddAppointmentOnlyTechActivity paramAddAppointmentOnlyTechActivity)
	{
		this.activity = paramAddAppointmentOnlyTechActivity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		paramDialogInterface.dismiss();
		this.activity.submitOrder();
	}
}
