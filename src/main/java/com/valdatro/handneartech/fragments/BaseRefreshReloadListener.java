/*
 * Reload callback for a refreshable list fragment. It shows the loading mask, then either hides it
 * after one second when the network status is -1 or requests the fragment's current page again.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class BaseRefreshReloadListener implements ReloadCallback {

	BaseRefreshableListFragment fragment;

	BaseRefreshReloadListener(BaseRefreshableListFragment baseRefreshableListFragment){
		this.fragment = baseRefreshableListFragment;
	}

	@Override
	public void reload() {
		fragment.maskView.showLoading();
		if (NetworkUtils.getNetworkerStatus() == -1) {// 机器没有网络
			fragment.maskView.dismissDelay(1000L);
			return;
		}

		fragment.requestData(true, fragment.pageNumber, 327);
	}
}
