package com.valdatro.handneartech.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.valdatro.handneartech.ImageLoadCallback;
import com.valdatro.handneartech.UrlBitmapLoadedCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from a URL or a file, into an ImageView or a callback, through the cache the
 * caller passes (memory, then local files, then the network); decodes, scales and rotates
 * bitmaps; reads colours and drawables of the app's resources.
 */
public class CachedImageLoader {
	/** When true, the picker's thumbnails in PickerThumbnailLoader stand in for decoding the files again. */
	public static boolean useCache = false;

	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The last URL asked for each view, so a late answer for a reused row is dropped. */
	private static final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

	private static Context appContext;

	public static void initIsCompressBitmap(Context context) {
		appContext = context.getApplicationContext();
		// Low-memory devices reuse the decoded thumbnails rather than decode the files once more.
		useCache = Runtime.getRuntime().maxMemory() < 64L * 1024 * 1024;
	}

	public static int GetColor(int id) {
		return appContext.getResources().getColor(id);
	}

	public static Drawable GetDrawable(int id) {
		return appContext.getResources().getDrawable(id);
	}

	/** Width divided by height of a drawable picture. */
	public static float GetBitmapWHRate(int id) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(appContext.getResources(), id, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), id);
			if (bitmap == null || bitmap.getHeight() == 0) {
				return 1f;
			}
			return (float) bitmap.getWidth() / bitmap.getHeight();
		}
		return (float) options.outWidth / options.outHeight;
	}

	/** A rounded rectangle: fill colour, border colour, corner radius and border width in dp. */
	public static Drawable createDrawable(int fillColor, int strokeColor, int radius, int strokeWidth) {
		Context context = appContext;
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(fillColor);
		drawable.setCornerRadius(ScreenUtils.dip2px(context, radius));
		drawable.setStroke(ScreenUtils.dip2px(context, strokeWidth), strokeColor);
		return drawable;
	}

	public static void loadImageBitmap(Context context, String url, ImageView imageView, int defaultImage,
			BitmapCache cache) {
		loadImageBitmap(context, url, imageView, defaultImage, cache, null);
	}

	public static void loadImageBitmapWithDefaultImage(Context context, String url, ImageView imageView,
			int defaultImage, BitmapCache cache) {
		loadImageBitmap(context, url, imageView, defaultImage, cache, null);
	}

	/**
	 * Shows the cached picture at once, or the default image while the picture is fetched; the
	 * default image stays when it can't be had. The callback hears of the result before and after
	 * it is shown (null when it failed).
	 */
	public static void loadImageBitmap(Context context, final String url, final ImageView imageView,
			final int defaultImage, final BitmapCache cache, final ImageLoadCallback callback) {
		Bitmap cached = (url == null || url.length() == 0) ? null : cache.getBitmapFromCache(url);
		if (cached != null || url == null || url.length() == 0) {
			synchronized (pending) {
				pending.remove(imageView);
			}
			show(imageView, cached, defaultImage, callback);
			return;
		}
		imageView.setImageResource(defaultImage);
		synchronized (pending) {
			pending.put(imageView, url);
		}
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = fetch(url, cache);
				mainHandler.post(new Runnable() {
					public void run() {
						synchronized (pending) {
							if (!url.equals(pending.get(imageView))) {
								return;
							}
							pending.remove(imageView);
						}
						show(imageView, bitmap, defaultImage, callback);
					}
				});
			}
		});
	}

	private static void show(ImageView imageView, Bitmap bitmap, int defaultImage, ImageLoadCallback callback) {
		if (callback != null) {
			callback.imageLoadBefore(bitmap);
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(defaultImage);
		}
		if (callback != null) {
			callback.imageLoadComplete(bitmap, imageView);
		}
	}

	/** Local files first, then the network or the file the URL names; fills both cache tiers. */
	private static Bitmap fetch(String url, BitmapCache cache) {
		Bitmap bitmap = cache.getBitmapFromLocal(url);
		boolean fromLocal = bitmap != null;
		if (bitmap == null) {
			bitmap = url.startsWith("http") ? loadImageFromUrl(url) : compressImageFromFileExt(url, 1000, 1000);
		}
		if (bitmap != null) {
			cache.putBitmapToCache(bitmap, url);
			if (!fromLocal) {
				cache.putBitmapToLocal(bitmap, url);
			}
		}
		return bitmap;
	}

	/**
	 * Hands the picture to the callback on the UI thread, from the cache when it is there. With no
	 * callback it is only fetched into the cache.
	 */
	public static void loadBitmap(Activity activity, String url, int defaultImage, BitmapCache cache,
			UrlBitmapLoadedCallback callback) {
		if (url == null || url.length() == 0) {
			return;
		}
		Bitmap cached = cache.getBitmapFromCache(url);
		if (cached != null) {
			if (callback != null) {
				callback.imageLoaded(cached, url);
			}
			return;
		}
		if (callback != null) {
			executor.execute(new ImageFetchTask(cache, url, activity, callback));
		} else {
			executor.execute(new ImageDownloadTask(url, activity, null, cache));
		}
	}

	/** Fetches a picture over HTTP on the calling thread; null when it fails. */
	public static Bitmap loadImageFromUrl(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(HttpClientConnector.toServerUrl(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			in = conn.getInputStream();
			byte[] data = FileUtils.readAll(in);
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			LogUtil.e("[CachedImageLoader] " + url + " " + e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static Bitmap loadImageFormUrlOfBlock(String url) {
		return loadImageFromUrl(url);
	}

	/** Decodes a file scaled down by powers of two to fit within width x height. */
	public static Bitmap compressImageFromFile(String path, int width, int height) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (width > 0 && height > 0
				&& (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height)) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		try {
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	public static Bitmap compressImageFromFileExt(String path, int width, int height) {
		return compressImageFromFile(path, width, height);
	}

	public static Bitmap revitionImageSize(String path, int width, int height) {
		return compressImageFromFile(path, width, height);
	}

	/** The rotation a camera picture's EXIF data asks for, in degrees. */
	public static int readPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	public static Bitmap rotaingImageView(Bitmap bitmap, int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** JPEG bytes of the bitmap, at the best quality that keeps them within maxKb kilobytes. */
	public static byte[] compressBmpToBytes(Bitmap bitmap, int maxKb) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() > maxKb * 1024 && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}

	public static boolean isPictureFormat(String url) {
		if (url == null) {
			return false;
		}
		String path = url.toLowerCase(Locale.US);
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")
				|| path.endsWith(".gif") || path.endsWith(".bmp") || path.endsWith(".webp");
	}
}
