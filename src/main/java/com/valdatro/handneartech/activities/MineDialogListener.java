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
		// Calls access$1600 with 0 before the dialog is dismissed.
		MineActivity.access$1600(activity, 0);
		dialoginterface.dismiss();
	}
}
