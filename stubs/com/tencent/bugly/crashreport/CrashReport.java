package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the Bugly crash report SDK's CrashReport (a network service). It reports nothing:
 * the app's own CrashReporter keeps and uploads crash logs.
 */
public class CrashReport {
	public static void initCrashReport(Context context, String crashAppId, boolean debug) {
	}
}
