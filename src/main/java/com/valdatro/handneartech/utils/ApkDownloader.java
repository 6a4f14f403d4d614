/*
 * Downloads an update package and then installs it. downLoadApk hands MainActivity its own update
 * flow; other screens get a progress dialog and a FileDownloadThread. download and install are
 * public, so they can also be called directly, in that order.
 */
package com.valdatro.handneartech.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.valdatro.handneartech.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK into the app's apk folder with a progress dialog, then opens the installer.
 */
public class ApkDownloader {

	/**
	 * Downloads url as name.apk while a progress dialog shows, then installs it. The main screen updates as its own
	 * update dialog does (MainUpdateDialogListener): its download task, and its check of the file before install.
	 */
	public static void downLoadApk(Context context, String url, String name) {
		if (context instanceof MainActivity) {
			((MainActivity) context).VersionUpdate();
			((MainActivity) context).showUpdateDialog();
			// From here on, MainActivity's own methods run the update, and no dialog or thread is
			// made here.
			return;
		}
		ProgressDialog dialog = newProgressDialog(context, true, false);
		dialog.show();
		new FileDownloadThread(url, name, dialog, context).start();
	}

	static ProgressDialog newProgressDialog(Context context, boolean showTitle, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		if (showTitle) {
			dialog.setTitle("正在下载更新");
		}
		dialog.setMessage("请稍候...");
		dialog.setCancelable(cancelable);
		// A touch outside never closes the dialog; whether Back closes it depends on the
		// cancelable argument.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public static File download(String url, String name, ProgressDialog dialog) throws Exception {
		// Relative URLs are turned into full server addresses by toServerUrl before the connection
		// opens.
		HttpURLConnection conn = (HttpURLConnection) new URL(HttpClientConnector.toServerUrl(url)).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(60000);
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			// Any status other than 200 stops here, before a file is created.
			throw new Exception("download failed: " + code);
		}
		// Progress is counted in kilobytes: 5,242,880 bytes gives a maximum of 5120. An unknown
		// length (-1) or one under 1 KB gives 0, raised to 1.
		dialog.setMax(Math.max(conn.getContentLength() / 1024, 1));
		// The file name gets ".apk" appended unless it already ends with it; an existing file of
		// that name is overwritten.
		File file = new File(FileUtils.getApkDownloadDir(), name.endsWith(".apk") ? name : name + ".apk");
		InputStream in = conn.getInputStream();
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
		} catch (Exception e) {
			// If the file can't be opened, the stream and connection are closed before the error
			// is rethrown.
			in.close();
			conn.disconnect();
			throw e;
		}
		try {
			byte[] buf = new byte[8192];
			int total = 0;
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				total += n;
				dialog.setProgress(total / 1024);
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
		return file;
	}

	/**
	 * Expects a file that download has finished writing.
	 */
	public static void install(Context context, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a context that is not an Activity start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(StoragePaths.shareUri(context, apk), "application/vnd.android.package-archive");
		// Lets the installer read the file through the shared URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}
}
