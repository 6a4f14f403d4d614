/*
 * Contract for bitmap stores keyed by a string, with one get/put pair named for a cache and one
 * for local storage; subclasses supply both.
 */
package com.valdatro.handneartech.utils;

import android.graphics.Bitmap;

public abstract class BitmapCache {

	public BitmapCache() {
	}

	abstract public Bitmap getBitmapFromCache(String paramString);

	abstract public void putBitmapToCache(Bitmap paramBitmap, String paramString);

	abstract public Bitmap getBitmapFromLocal(String paramString);

	abstract public void putBitmapToLocal(Bitmap paramBitmap, String paramString);

}
