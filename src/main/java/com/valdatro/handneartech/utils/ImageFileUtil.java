/*
 * Writes a bitmap as a full-quality PNG named Tech_head.png, either under a path string (also
 * handing it to HeadBitmapManager) or inside a given directory.
 */
package com.valdatro.handneartech.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtil {
	/**
	 * 保存方法
	 */
	public static void setPicToView(final Bitmap mBitmap, String url) {
		new File(url).mkdirs();
		// The name is appended straight to url, so url has to end with a separator for the file to
		// land inside the directory made above.
		String bitName = url + "Tech_head" + ".png";
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(bitName);
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			HeadBitmapManager.getinstance("").setHeadbitmap(mBitmap);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The finally block flushes and closes the stream whenever it was opened.
			if (fOut != null) {
				try {
					fOut.flush();
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 保存头像
	public static void setPictrueToSystemFile(Bitmap mBitmap, File file) {
		String bitName = new File(file, "Tech_head" + ".png").getPath();

		// Any exception, such as a missing directory, is caught and only printed.
		try {
			FileOutputStream fOut = new FileOutputStream(bitName);
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
