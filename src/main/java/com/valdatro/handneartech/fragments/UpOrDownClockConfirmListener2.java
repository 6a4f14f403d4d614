package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class UpOrDownClockConfirmListener2 implements DialogInterface.OnClickListener {

	UpOrDownClockFragment fragment;

	UpOrDownClockConfirmListener2(UpOrDownClockFragment upOrDownClockFragment){
		this.fragment = upOrDownClockFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
