package com.valdatro.handneartech.utils;

import android.content.Context;

import java.io.File;

/**
 * The persistent pictures' cache (album, moments cover): like ImageOptions, but its files live in
 * the app's own files folder, which clearing the image cache does not touch.
 */
public class BitmapCache2 extends ImageOptions {
	private static BitmapCache2 instance;

	private BitmapCache2() {
	}

	public static synchronized BitmapCache2 getInstance() {
		if (instance == null) {
			instance = new BitmapCache2();
		}
		return instance;
	}

	@Override
	protected File getLocalDir(Context context) {
		return new File(context.getFilesDir(), "images");
	}
}
