/*
 * On click, closes the AlertDialogBuilder dialog it was given, not the DialogInterface passed in,
 * and does nothing else.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.widget.CommonDialog.AlertDialogBuilder;

class PhotoSelectDismissListener
		implements DialogInterface.OnClickListener
{
	final PhotoMultiSelctActivity activity;
	final AlertDialogBuilder dialog;

	PhotoSelectDismissListener(PhotoMultiSelctActivity paramPhotoMultiSelctActivity, AlertDialogBuilder paramAlertDialogBuilder)
	{
		this.activity = paramPhotoMultiSelctActivity;
		this.dialog = paramAlertDialogBuilder;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		this.dialog.dismiss();
	}
}
