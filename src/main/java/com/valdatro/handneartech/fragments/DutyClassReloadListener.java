/*
 * Reload callback for DutyClassedFragment that only shows a no-network toast when the connection
 * check fails; with a connection it does nothing.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

class DutyClassReloadListener implements ReloadCallback {

	final DutyClassedFragment fragment;

	DutyClassReloadListener(DutyClassedFragment target) {this.fragment = target;}
	@Override
	public void reload() {
		if (!NetworkUtils.isNetworkerConnect()) {
			ToastUtils.show(fragment.getActivity(), "TOAST_MSG_NO_NET");
		}
	}
}
