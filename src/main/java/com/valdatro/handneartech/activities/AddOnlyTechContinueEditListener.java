/*
 * Holds the activity it was built with; its click handler ignores which button was pressed and
 * dismisses only the dialog passed in.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * Any dialog button just closes the dialog.
 */
class AddOnlyTechContinueEditListener implements DialogInterface.OnClickListener
{
	
	final AddAppointmentOnlyTechActivity activity;
	
	AddOnlyTechContinueEditListener(AddAppointmentOnlyTechActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
			dialog.dismiss();
	}
}
