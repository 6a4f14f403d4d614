/*
 * Dialog button handler for SettingFragment that closes the dialog and then runs the fragment's
 * ClearCache routine.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class ClearCacheClickListener implements DialogInterface.OnClickListener {

	SettingFragment fragment;

	ClearCacheClickListener(SettingFragment settingFragment) {
		this.fragment = settingFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.ClearCache();
	}

}
