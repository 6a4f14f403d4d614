package com.valdatro.handneartech.utils;

import android.content.Context;

/**
 * The app's one settings file, shared by the whole process. init must run before any read or
 * write (AppLoader does it first thing).
 */
public class PreferenceUtils {
	private static final String PREFS_NAME = "handnear_settings";
	private static PreferenceUtils instance;
	private PrefsHelper prefs;

	private PreferenceUtils() {
	}

	public static synchronized PreferenceUtils getInstance() {
		if (instance == null) {
			instance = new PreferenceUtils();
		}
		return instance;
	}

	public void init(Context context) {
		prefs = new PrefsHelper(context.getApplicationContext(), PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getValue(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs.OpenEditor();
		prefs.putValue(key, value);
		prefs.commitEditor();
	}

	public int getInt(String key, int defValue) {
		return prefs.getValue(key, defValue);
	}

	public void putInt(String key, int value) {
		prefs.OpenEditor();
		prefs.putValue(key, value);
		prefs.commitEditor();
	}
}
