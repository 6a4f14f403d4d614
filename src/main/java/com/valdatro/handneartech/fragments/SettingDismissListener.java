/*
 * Dialog button handler for SettingFragment; its click only closes the dialog.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class SettingDismissListener implements DialogInterface.OnClickListener {

	SettingFragment fragment;

	SettingDismissListener(SettingFragment settingFragment) {
		this.fragment = settingFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
