/*
 * Button listener for a scan-error dialog: any button press just closes that dialog, and the
 * fragment it stores is left untouched.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class UpOrDownClockScanErrorDismissListener implements DialogInterface.OnClickListener {

	UpOrDownClockFragment fragment;

	UpOrDownClockScanErrorDismissListener(UpOrDownClockFragment upOrDownClockFragment){
		this.fragment = upOrDownClockFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
