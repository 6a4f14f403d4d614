/*
 * Exit action for a dialog reached through LoadingHandler. It dismisses the dialog, clears the
 * activity's privacyDialogShown flag, then finishes that activity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener
{
	final LoadingHandler owner;

	ExitDialogListener(LoadingHandler loadinghandler)
	{
		owner = loadinghandler;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		owner.activity.privacyDialogShown = false;
		owner.activity.finish();
	}
}
