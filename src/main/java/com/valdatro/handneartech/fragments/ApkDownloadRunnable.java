/*
 * Downloads a file from the given URL on a worker thread into the fixed name handneartech.apk
 * under StoragePaths.apkDir, and reports progress to the fragment's Handler by message code. Code
 * 3 is sent before copying starts and 4 when the stream reports end of data. Code 5 is sent when
 * the copy loop never reached that end, for example when external storage is not mounted or an
 * exception was thrown.
 */
package com.valdatro.handneartech.fragments;

import android.os.Environment;
import android.os.Handler;

import com.valdatro.handneartech.utils.FileUtils;
import com.valdatro.handneartech.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadRunnable implements Runnable {

	final SettingFragment fragment;
	final Object url;
	final Handler handler;

	ApkDownloadRunnable(SettingFragment settingFragment, Object url, Handler updateHandler){
		this.fragment = settingFragment;
		this.url = url;
		this.handler = updateHandler;
	}

	@Override
	public void run() {
		HttpURLConnection c = null;
		InputStream logoImageInputStream = null;
		FileOutputStream bos = null;
		// Set only on the normal end-of-stream path; if it stays false, code 5 is posted after
		// cleanup.
		boolean exception = false;
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String filePath = StoragePaths.apkDir;
				URL apkURL = new URL((String) url);
				c = (HttpURLConnection) apkURL.openConnection();
				c.connect();
				int contentLength = c.getContentLength();
				logoImageInputStream = c.getInputStream();

				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdir();
				}
				String fileName = "handneartech.apk";
				File destFile = new File(filePath, fileName);
				bos = new FileOutputStream(destFile);
				byte[] buf = new byte[1024];
				handler.sendEmptyMessage(3);
				while (true) {
					int numRead = logoImageInputStream.read(buf);
					// A read of zero bytes is treated the same as end of stream.
					if (numRead <= 0) {
						handler.sendEmptyMessage(4);
						exception = true;
						break;
					}
					bos.write(buf, 0, numRead);
				}
				bos.close();
				logoImageInputStream.close();
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes whatever the try block left open, so the file and the connection are released
			// even when the copy fails partway.
			FileUtils.close(bos);
			FileUtils.close(logoImageInputStream);
			if (c != null) {
				c.disconnect();
			}
		}
		if (!exception) {
			handler.sendEmptyMessage(5);
		}
	}

}
