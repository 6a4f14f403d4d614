/*
 * Lookups go memory first: getBitmapFromCache tries the LRU, then the soft-reference map, and
 * moves a surviving soft entry back into the LRU, while the disk tier is read and written by file
 * name. init must run first, since until then memoryCache and localDir are null and the four cache
 * methods return null or do nothing.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The list pictures' cache: a memory tier (an LRU with a byte budget, whose evicted entries stay
 * as soft references) and a local tier of files in the image download folder, which the settings
 * screen clears.
 */
public class ImageOptions extends BitmapCache {
	private static ImageOptions instance;

	final Map<String, SoftReference<Bitmap>> softBitmapCache =
			java.util.Collections.synchronizedMap(new LinkedHashMap<String, SoftReference<Bitmap>>());
	SoftRefBitmapCache memoryCache;
	File localDir;

	protected ImageOptions() {
	}

	public static synchronized ImageOptions getInstance() {
		if (instance == null) {
			instance = new ImageOptions();
		}
		return instance;
	}

	public void init(Context context) {
		// An eighth of the heap limit, for example 32 MB for a 256 MB heap; the min keeps a huge
		// maxMemory from overflowing the int cast.
		int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		memoryCache = new SoftRefBitmapCache(this, maxMemory);
		localDir = getLocalDir(context);
	}

	protected File getLocalDir(Context context) {
		return new File(FileUtils.getImageDownloadDir(context));
	}

	private File localFile(String key) {
		// The file name is the key's MD5 from Md5Util, so one key always maps to one file.
		return new File(localDir, Md5Util.getMD5(key));
	}

	@Override
	public Bitmap getBitmapFromCache(String key) {
		if (key == null || memoryCache == null) {
			return null;
		}
		Bitmap bitmap = memoryCache.get(key);
		if (bitmap != null) {
			return bitmap;
		}
		SoftReference<Bitmap> ref = softBitmapCache.get(key);
		if (ref != null) {
			bitmap = ref.get();
			// The soft entry is dropped whether or not it still holds a live bitmap, so a cleared
			// or recycled one is not looked up again.
			softBitmapCache.remove(key);
			if (bitmap != null && !bitmap.isRecycled()) {
				memoryCache.put(key, bitmap);
				return bitmap;
			}
		}
		return null;
	}

	@Override
	public void putBitmapToCache(Bitmap bitmap, String key) {
		if (key != null && bitmap != null && memoryCache != null) {
			memoryCache.put(key, bitmap);
		}
	}

	@Override
	public Bitmap getBitmapFromLocal(String key) {
		if (key == null || localDir == null) {
			return null;
		}
		File file = localFile(key);
		if (!file.isFile()) {
			return null;
		}
		// A file that cannot be decoded yields null; a hit here is not copied into memory.
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	@Override
	public void putBitmapToLocal(Bitmap bitmap, String key) {
		if (key == null || bitmap == null || localDir == null) {
			return;
		}
		localDir.mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(localFile(key));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
