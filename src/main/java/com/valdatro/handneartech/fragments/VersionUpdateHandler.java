/*
 * Handles download messages by their msg.what code. It updates the settings fragment's status
 * text, starts the system package installer for the finished file, or shows a failure toast, and
 * ignores any other code.
 */
package com.valdatro.handneartech.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.ToastUtils;

import java.io.File;

/**
 * 下载安装包（ApkDownloadRunnable）：3 开始下载，4 下载完成去安装，5 下载失败
 */
class VersionUpdateHandler extends Handler {

	SettingFragment fragment;

	VersionUpdateHandler(SettingFragment settingFragment) {
		this.fragment = settingFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 3:
				fragment.updateStatusText.setText("正在下载中...");
				break;
			case 4:
				File file = new File(StoragePaths.apkDir, "handneartech.apk");
				// Stops before changing the text if the package file is missing or the fragment
				// has no activity, because shareUri and startActivity both need it attached.
				if (!file.exists() || fragment.getActivity() == null) {
					return;
				}
				fragment.updateStatusText.setText("下载完成");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(StoragePaths.shareUri(fragment.getActivity(), file), "application/vnd.android.package-archive");
				// Lets the receiving installer read the URI set as the intent's data.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				fragment.startActivity(intent);
				break;
			case 5:
				ToastUtils.showCustomMessage("升级失败！");
				break;
		}
	}
}
