/*
 * Static helpers that read the context's display metrics, for screen size and dp conversion.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and dp to pixel conversion.
 */
public class ScreenUtils {

	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dip2px(Context context, float dpValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * metrics.density + 0.5f);
	}

	/**
	 * Same result as dip2px.
	 */
	public static int dp2px(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}
}
