/*
 * Provides fixed folder paths on external storage for the app's images, cache, apk, recovery,
 * backup and sensitive-word files. It also builds the address used to share a file with another
 * app, and picks display labels according to the logged-in shop's type.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.valdatro.handneartech.AppLoader;

import java.io.File;

public class StoragePaths {

	/**
	 * Read once when the class loads; shareUri compares against it.
	 */
	public static int sdkLevel = android.os.Build.VERSION.SDK_INT;
	/**
	 * Each path is computed once when the class loads and ends with a separator, so a file name
	 * can be appended directly.
	 */
	public final static String rootDir = Environment.getExternalStorageDirectory().getPath() + File.separator;
	public static final String appDir = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "ztb_O2O_tech" + File.separator;
	public static final String imageDir = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "ztb_O2O_tech/image" + File.separator;
	public static final String cacheDir = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "ztb_O2O_tech/.cache" + File.separator;
	public static final String apkDir = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "ztb_O2O_tech/apk" + File.separator;

	public static final String recoveryDir = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "ztb_O2O_tech/recovery" + File.separator;

	public static final String backupDir = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "ztb_O2O_tech/backup" + File.separator;
	public static final String sensitiveWordDir = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "ztb_O2O_tech/sensitiveword" + File.separator;
	public static final String[] regionNames = new String[] {"深圳"};

	/**
	 * The address by which another app (the installer, the camera) opens one of our files. From Android 7 a file://
	 * address may not leave the app, so there it is a content:// address of the app's FileProvider, which the intent
	 * has to grant.
	 */
	public static Uri shareUri(Context context, File file) {
		if (sdkLevel < Build.VERSION_CODES.N) {
			return Uri.fromFile(file);
		}
		// The authority must match the FileProvider declared for the app, and the file must lie
		// under one of its configured paths, otherwise getUriForFile throws
		// IllegalArgumentException.
		return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
	}

	/*
	 * 根据门店类型返回“锁牌/手牌”或“台”相关文字
	 */
	public static String getTypeString() {
		// Shop type 1 selects the lock-tag wording, and any other type selects the table wording.
		return HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopType() == 1 ? "锁牌" : "台";
	}
	public static String getTypeString1() {
		return HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopType() == 1 ? "锁牌" : "台号";
	}
	public static String getTypeString2() {
		return HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopType() == 1 ? "锁牌号" : "台号";
	}
	public static String getTypeString3() {
		return HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopType() == 1 ? "手牌" : "台号";
	}
	public static String getTypeString4() {
		// Picks between a tag issue time and a table opening time label.
		return HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopType() == 1 ? "发牌时间" : "开台时间";
	}

	/**
	 * If either affix is empty or null, only the bare label is returned; for example, ("共", "个")
	 * with shop type 1 gives "共锁牌个", while ("共", "") gives "锁牌".
	 */
	public static String getTypeString(String strBefore, String strAfter) {
		if (TextUtils.isEmpty(strBefore) || TextUtils.isEmpty(strAfter))
			return getTypeString();
		else
			return strBefore + getTypeString() + strAfter;
	}
}
