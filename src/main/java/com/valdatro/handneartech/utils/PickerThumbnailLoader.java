package com.valdatro.handneartech.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thumbnails of the phone's pictures for the picture picker: decoded off the UI thread, kept in
 * memory by path, handed to the listener on the UI thread.
 */
public class PickerThumbnailLoader {
	private static PickerThumbnailLoader instance;
	private LruCache<String, Bitmap> cache;
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageLoadListener {
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}

	private PickerThumbnailLoader() {
	}

	public static synchronized PickerThumbnailLoader getInstance() {
		if (instance == null) {
			instance = new PickerThumbnailLoader();
		}
		return instance;
	}

	public void init(Context context) {
		int maxSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 16, Integer.MAX_VALUE);
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public Bitmap getBitmapFromCache(String path) {
		if (path == null || cache == null) {
			return null;
		}
		return cache.get(path);
	}

	/**
	 * Shows the thumbnail, or a small copy of the picture when it has none. The listener gets the
	 * view, the bitmap and the path it came from.
	 */
	public void displayBmp(final ImageView imageView, final String thumbPath, final String sourcePath,
			final ImageLoadListener listener) {
		Bitmap bitmap = getBitmapFromCache(thumbPath);
		String path = thumbPath;
		if (bitmap == null) {
			bitmap = getBitmapFromCache(sourcePath);
			path = sourcePath;
		}
		if (bitmap != null) {
			listener.imageLoad(imageView, bitmap, path);
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				String path = thumbPath;
				Bitmap bitmap = CachedImageLoader.compressImageFromFileExt(thumbPath, 200, 200);
				if (bitmap == null) {
					path = sourcePath;
					bitmap = CachedImageLoader.compressImageFromFileExt(sourcePath, 200, 200);
				}
				if (bitmap != null && cache != null) {
					cache.put(path, bitmap);
				}
				final Bitmap result = bitmap;
				final String resultPath = path;
				handler.post(new Runnable() {
					public void run() {
						listener.imageLoad(imageView, result, resultPath);
					}
				});
			}
		});
	}
}
