package com.valdatro.handneartech.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.UpdateInfo;

import java.io.File;
import java.util.HashMap;

/**
 * The login screen's update: reads the newest version from the server, and downloads and installs
 * the APK with a progress dialog.
 */
public class UpdateManager {
	private static final String VERSION_URL = "https://apptech.example/api/android_version.aspx";
	private final Context context;
	private String apkName;
	private String apkUrl;
	private boolean forceUpdate;
	private boolean showTitleBar = true;

	public UpdateManager(Context context) {
		this.context = context;
	}

	public UpdateManager(Context context, String apkName, String apkUrl) {
		this.context = context;
		this.apkName = apkName;
		this.apkUrl = apkUrl;
	}

	/** Whether the progress dialog may be cancelled. */
	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public void setShowTitleBarWhenProgress(boolean show) {
		this.showTitleBar = show;
	}

	/** Blocking: the server's newest version, or null when it can't be read. */
	public Config getVesionInfoByHttpTask() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			map.put("version_no", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (Exception e) {
			map.put("version_no", 0);
		}
		String json = HttpClientConnector.httpGetnoThread(VERSION_URL, map, false, false);
		if (json == null) {
			return null;
		}
		try {
			NetInfo ni = JSON.parseObject(json, NetInfo.class);
			if (ni == null || ni.getCode() != 0) {
				return null;
			}
			UpdateInfo ui = JSON.parseObject(ni.getData(), UpdateInfo.class);
			String version = ui.getVersion_public();
			Config config = new Config();
			config.setLastVersion(Double.parseDouble(version.length() > 3 ? version.substring(0, 3) : version));
			config.setCurrentVersion(version);
			config.setVersionUrl(ui.getUrl());
			config.setVersionDesc(ui.getDescription());
			return config;
		} catch (Exception e) {
			LogUtil.e("UpdateManager " + e);
			return null;
		}
	}

	/** Removes downloaded APKs once the app is up to date. */
	public void deleteVersionFile() {
		File[] files = new File(FileUtils.getApkDownloadDir()).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.getName().endsWith(".apk")) {
				f.delete();
			}
		}
	}

	/** Downloads apkUrl as apkName.apk and opens the installer. */
	public void check() {
		ProgressDialog dialog = ApkDownloader.newProgressDialog(context, showTitleBar, !forceUpdate);
		dialog.show();
		new FileDownloadThread(apkUrl, apkName, dialog, context).start();
	}
}
