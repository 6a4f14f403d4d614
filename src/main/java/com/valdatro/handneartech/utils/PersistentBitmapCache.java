package com.valdatro.handneartech.utils;

import android.content.Context;

import java.io.File;

/**
 * The persistent pictures' cache (album, moments cover): like ImageOptions, but its files live in
 * the app's own files folder, which clearing the image cache does not touch.
 */
public class PersistentBitmapCache extends ImageOptions {
	private static PersistentBitmapCache instance;

	private PersistentBitmapCache() {
	}

	public static synchronized PersistentBitmapCache getInstance() {
		if (instance == null) {
			instance = new PersistentBitmapCache();
		}
		return instance;
	}

	@Override
	protected File getLocalDir(Context context) {
		return new File(context.getFilesDir(), "images");
	}
}
