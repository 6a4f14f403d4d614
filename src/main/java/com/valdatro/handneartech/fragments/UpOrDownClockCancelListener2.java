package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class UpOrDownClockCancelListener2 implements DialogInterface.OnClickListener {

	UpOrDownClockFragment fragment;

	UpOrDownClockCancelListener2(UpOrDownClockFragment upOrDownClockFragment){
		this.fragment = upOrDownClockFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
