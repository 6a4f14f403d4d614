package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * Any dialog button just closes the dialog.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener
{
	
	final AddAppointmentOnlyTechActivity activity;
	
	DismissDialogListener2(AddAppointmentOnlyTechActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
			dialog.dismiss();
	}
}
