/*
 * Reads connectivity and device facts from system services. The network checks share
 * getActiveNetworkInfo and treat a missing or disconnected network as none, while getImei,
 * getIpAddr and getLocalVersion catch their expected failures and return null or an empty string
 * instead of throwing.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.valdatro.handneartech.AppLoader;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络状态工具
 */
public class NetworkUtils {

	private static NetworkInfo getActiveNetworkInfo() {
		ConnectivityManager manager = (ConnectivityManager) AppLoader.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated like no active network.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	public static boolean isNetworkerConnect() {
		NetworkInfo info = getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean hasNetWork() {
		return isNetworkerConnect();
	}

	/**
	 * 有网络返回 true，没有网络时提示并返回 false
	 */
	public static boolean checkNetWorkWithToast() {
		if (isNetworkerConnect()) {
			return true;
		}
		ToastUtils.show(AppLoader.getInstance(), "TOAST_MSG_NO_NET");
		return false;
	}

	/**
	 * -1 没有网络，1 wifi，2 2G，3 3G，4 4G 及其它移动网络
	 */
	public static int getNetworkerStatus() {
		NetworkInfo info = getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		// Wi-Fi is checked before the subtype switch, so a Wi-Fi link is never reported as mobile.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return 2;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return 3;
		// Every subtype not listed lands here, LTE and NETWORK_TYPE_UNKNOWN included, so any other
		// connected non-Wi-Fi link, such as one with subtype 0, also gives 4.
		default:
			return 4;
		}
	}

	/**
	 * -1 没有网络，否则为 ConnectivityManager 的网络类型
	 */
	public static int getNetworkType() {
		NetworkInfo info = getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		return info.getType();
	}

	public static boolean isAirplaneModeOn(Context context) {
		// A missing setting reads as 0, so the method then returns false.
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	/**
	 * 设备号；拿不到（无权限等）时返回 null
	 */
	public static String getImei() {
		// The catch also covers a SecurityException when the phone-state permission is not
		// granted.
		try {
			TelephonyManager manager = (TelephonyManager) AppLoader.getInstance()
					.getSystemService(Context.TELEPHONY_SERVICE);
			return manager == null ? null : manager.getDeviceId();
		} catch (Exception e) {
			LogUtil.w("getImei", e);
			return null;
		}
	}

	/**
	 * 本机 IPv4 地址，没有时返回空串
	 */
	public static String getIpAddr() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			// getNetworkInterfaces returns null when no interface is found, hence the check.
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// The first non-loopback IPv4 in enumeration order wins, so with both Wi-Fi
					// and mobile up, whichever interface is listed first is returned; IPv6
					// addresses are skipped.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			LogUtil.w("getIpAddr", e);
		}
		return "";
	}

	/**
	 * 当前版本名
	 */
	public static String getLocalVersion(Context context) {
		try {
			// versionName comes from the manifest; NameNotFound for the app's own package maps to
			// the empty string.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.w("getLocalVersion", e);
			return "";
		}
	}
}
