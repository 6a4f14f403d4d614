/*
 * Button listener for an error dialog: whichever button is pressed, it only dismisses the dialog
 * and leaves the fragment unchanged.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class UpOrDownClockErrorDismissListener implements DialogInterface.OnClickListener {

	UpOrDownClockFragment fragment;

	UpOrDownClockErrorDismissListener(UpOrDownClockFragment upOrDownClockFragment){
		this.fragment = upOrDownClockFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
