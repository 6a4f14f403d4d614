/*
 * Dialog button handler that reads the stored user token, passes it to MineFragment.logout, then
 * dismisses the dialog.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

import com.valdatro.handneartech.utils.HandNearUserInfo;

class MineLogoutClickListener implements DialogInterface.OnClickListener {

	final MineFragment fragment;

	MineLogoutClickListener(MineFragment target) {this.fragment = target;}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Uses the fragment's activity as context, so the fragment must still be attached.
		String token = HandNearUserInfo.getInstance(fragment.getActivity()).getUser_token();
		fragment.logout(token);
		dialog.dismiss();
	}
}
