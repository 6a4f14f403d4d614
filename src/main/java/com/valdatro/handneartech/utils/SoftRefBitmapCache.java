/*
 * LRU bitmap cache that moves each removed bitmap into the owner's softBitmapCache as a
 * SoftReference.
 */
package com.valdatro.handneartech.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.lang.ref.SoftReference;

class SoftRefBitmapCache extends LruCache<String, Bitmap> {
    final ImageOptions owner;

    SoftRefBitmapCache(ImageOptions options, int maxSize) {
        super(maxSize);
        this.owner = options;
    }

    /**
     * Sizes are byte counts, so maxSize is a byte budget; a 100x50 ARGB_8888 bitmap counts 400 *
     * 50 = 20000.
     */
    protected int sizeOf(String key, Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }

    /**
     * LruCache also calls this on remove and when a put replaces a key; evicted is ignored, so
     * those old bitmaps are kept too.
     */
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        Log.i("put bitmap to sSoftBitmapCache is ", key);
        this.owner.softBitmapCache.put(key, new SoftReference<Bitmap>(oldValue));
    }

}
