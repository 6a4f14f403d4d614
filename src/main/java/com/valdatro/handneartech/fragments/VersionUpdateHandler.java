package com.valdatro.handneartech.fragments;

import android.content.Intent;
import android.net.Uri;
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
				if (!file.exists() || fragment.getActivity() == null) {
					return;
				}
				fragment.updateStatusText.setText("下载完成");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
				fragment.startActivity(intent);
				break;
			case 5:
				ToastUtils.showCustomMessage("升级失败！");
				break;
		}
	}
}
