/*
 * Process-wide string cache keyed by url. It keeps a memory map plus one file per key, named key
 * plus ".dat", under StoragePaths.cacheDir. getResponse tries memory first and then the file,
 * putResponse writes both, and removeResponse touches only memory. clear() empties memory and
 * drops the singleton, so the next getInstance builds a fresh one.
 */
package com.valdatro.handneartech.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ResponseCache {
	private static ResponseCache instance;
	private static Object lock = new Object();

	/**
	 * This strong reference keeps the map reachable, so the SoftReference below is not cleared by
	 * the collector while the instance holds it.
	 */
	private HashMap<String, String> memoryCache;
	private SoftReference<HashMap<String, String>> softMemoryCache;

	private ResponseCache() {
		memoryCache = new HashMap<String, String>();
		softMemoryCache = new SoftReference<HashMap<String, String>>(
				memoryCache);
	}

	public static ResponseCache getInstance() {
		synchronized (lock) {
			if (null == instance) {
				instance = new ResponseCache();
			}
		}
		return instance;
	}

	public void clear() {
		if (null != softMemoryCache) {
			softMemoryCache.clear();
			softMemoryCache = null;
		}
		if (null != memoryCache) {
			memoryCache.clear();
			memoryCache = null;
		}
		instance = null;
	}

	/**
	 *
	 * 缓存读取策略：
	 * 1.内存中有缓存时，直接返回
	 * 2.无网络有SD卡缓存时，使用缓存
	 * 3.有网络有SD卡缓存时，先检查缓存是否在有效期内，有效期外返回null
	 */

	public String getResponse(String url) {
		String cacheText = null;
		if (!TextUtils.isEmpty(url) && softMemoryCache != null) {
			// 过期时间，默认是1天的有效期
			long durationMS = 1000 * 60 * 60 * 24;

			if (softMemoryCache.get() != null
					&& softMemoryCache.get().containsKey(url)) {
				LogUtil.info("phone cache exists, so just show");
				return softMemoryCache.get().get(url);
			} else {
				LogUtil.info("no available phone cache");
				String cachePath = StoragePaths.cacheDir + url + ".dat";
				File cacheFile = new File(cachePath);
				if (cacheFile.exists() && cacheFile.isFile()) {
					long intervalMS = System.currentTimeMillis()
							- cacheFile.lastModified();
					if (NetworkUtils.isNetworkerConnect()
							&& (intervalMS < 0 || intervalMS > durationMS)) {
						LogUtil.info("cache time expired");
					} else {
						cacheText = FileUtils.restoreCache(cacheFile);
						LogUtil.info("but sd cache found");
					}
				} else {
					LogUtil.info("no available sd cache, either");
				}
			}
		}

		return cacheText;

	}

	/**
	 *
	 * putResponse:('将返回的数据和对应的键值添加到软内存和SD卡上做缓存')
	 *
	 */
	public void putResponse(String key, String value) {
		// An empty key or value stores nothing. The directory is created only when it is missing
		// and external storage is mounted, but the file write is attempted either way.
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
			LogUtil.info("get cache and save to sd card");
			if (softMemoryCache != null && softMemoryCache.get() != null) {
				softMemoryCache.get().put(key, value);
			}
			File sdCacheDir = new File(StoragePaths.cacheDir);
			if (!sdCacheDir.exists()
					&& Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
				sdCacheDir.mkdirs();
			}
			File cacheFile = new File(StoragePaths.cacheDir + key + ".dat");
			FileUtils.saveCache(cacheFile, value);
		}
	}

	/**
	 * @param url
	 *            将url对应的缓存删除
	 */
	public void removeResponse(String url) {
		// Only the memory entry goes; the .dat file stays, so a later getResponse can still return
		// it from disk.
		if (softMemoryCache != null) {
			softMemoryCache.get().remove(url);
		}
	}
}
