/*
 * Vibrates the device through the system Vibrator service, either for a fixed time or by an on/off
 * pattern.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动
 */
public class VibrateUtils {
	public static void vibrate(final Context context, long milliseconds) {
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	public static void vibrate(final Context context, long[] pattern, boolean isRepeat) {
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Repeat index 1 loops the pattern from its second element; -1 plays it once.
		vib.vibrate(pattern, isRepeat ? 1 : -1);
	}
}
