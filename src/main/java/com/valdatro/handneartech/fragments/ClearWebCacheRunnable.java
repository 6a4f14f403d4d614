/*
 * Worker task for SettingFragment that deletes the image download directory and then the web
 * cache. It posts 1 to the fragment's messageHandler on success, or 2 if any step throws.
 */
package com.valdatro.handneartech.fragments;

import java.io.File;

import com.valdatro.handneartech.utils.FileUtils;

class ClearWebCacheRunnable implements Runnable {

	SettingFragment fragment;

	ClearWebCacheRunnable(SettingFragment settingFragment){
		this.fragment = settingFragment;
	}

	@Override
	public void run() {
		try {
			// 删除缓存的图片
			FileUtils.deleteall(new File(
					FileUtils.getImageDownloadDir(fragment.getActivity())));
			fragment.ClearWebCache();
			fragment.messageHandler.sendEmptyMessage(1);
		} catch (Exception e) {
			fragment.messageHandler.sendEmptyMessage(2);
		}

	}
}
