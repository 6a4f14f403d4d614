/*
 * Dialog button handler for SettingFragment that closes the dialog before calling the fragment's
 * VersionUpdate routine.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class SettingVersionUpdateClickListener implements DialogInterface.OnClickListener {

	SettingFragment fragment;

	SettingVersionUpdateClickListener(SettingFragment settingFragment){
		this.fragment = settingFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 更新app版本
		fragment.VersionUpdate();
	}
}
