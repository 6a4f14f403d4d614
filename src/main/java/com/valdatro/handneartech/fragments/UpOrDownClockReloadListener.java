/*
 * Reload callback for UpOrDownClockFragment that requests the bell list again only when
 * NetworkUtils.checkNetWorkWithToast returns true.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

 class UpOrDownClockReloadListener implements ReloadCallback {
	final UpOrDownClockFragment fragment;

	UpOrDownClockReloadListener(UpOrDownClockFragment upOrDownClockFragment) {
		this.fragment = upOrDownClockFragment;
	}

	public void reload() {
		if (NetworkUtils.checkNetWorkWithToast()) {
			fragment.requestBellList();
		}
	}
}
