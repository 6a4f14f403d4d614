package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class MineDialogListener implements DialogInterface.OnClickListener
{
	final MineActivity activity;

	MineDialogListener(MineActivity mineactivity)
	{
		super();
		activity = mineactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		// Posts the leave request with 0 before the dialog is dismissed.
		activity.postLeaveRequest(0);
		dialoginterface.dismiss();
	}
}
