/*
 * Dialog button handler whose only effect is dismissing the dialog it was clicked in; MainActivity
 * is left untouched.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class MainExitDialogListener
		implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	MainExitDialogListener(MainActivity paramMainActivity)
	{
		this.activity = paramMainActivity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		paramDialogInterface.dismiss();
	}
}
