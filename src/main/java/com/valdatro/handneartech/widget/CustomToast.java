/*
 * Keeps one app-wide instance, bound to the application context, that shows each message in a
 * freshly built white, padded TextView placed in a reused FrameLayout and handed to a system Toast
 * as its view. Each show first cancels every pending handler callback and the previous toast, so a
 * new message replaces the old one at once. A dismiss task is posted 300 ms before the 2000 or
 * 3500 ms display time. The package-level members fade a view with a 300 ms alpha animation, post
 * its removal when the fade ends, and cancel the toast.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's one toast: the message in a text view on the default background, shown through a
 * system toast; near its end the text fades out and is removed.
 */
public class CustomToast {
	/**
	 * The dismiss timing comes from these values, paired with LENGTH_SHORT and LENGTH_LONG, not
	 * from the system toast.
	 */
	private static final int SHORT_MS = 2000;
	private static final int LONG_MS = 3500;
	private static CustomToast instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	final FrameLayout container;
	View currentView;
	long showTime;
	private int backgroundResource;
	private Toast toast;

	private CustomToast(Context context) {
		// The application context keeps the long-lived singleton from holding an activity.
		this.context = context.getApplicationContext();
		container = new FrameLayout(this.context);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; the context of any
	 * later call is ignored.
	 */
	public static synchronized CustomToast getInstance(Context context) {
		if (instance == null) {
			instance = new CustomToast(context);
		}
		return instance;
	}

	public void setDefaultBackgroundResource(int resId) {
		backgroundResource = resId;
	}

	public void show(String message) {
		show(message, Toast.LENGTH_SHORT, SHORT_MS);
	}

	/** For longer texts: stays longer. */
	public void show_othertime(String message) {
		show(message, Toast.LENGTH_LONG, LONG_MS);
	}

	private void show(String message, int duration, int millis) {
		// A null token removes every pending callback, so a dismiss left from an earlier message
		// cannot act on the new text.
		handler.removeCallbacksAndMessages(null);
		if (toast != null) {
			toast.cancel();
		}
		container.removeAllViews();
		TextView text = new TextView(context);
		text.setText(message);
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		// 12dp across and half that down: at density 3 the padding is 36 and 18 px.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad / 2, pad, pad / 2);
		// Zero means no resource was set, so the text falls back to a fixed color.
		if (backgroundResource != 0) {
			text.setBackgroundResource(backgroundResource);
		} else {
			text.setBackgroundColor(0xCC000000);
		}
		container.addView(text);
		currentView = text;
		showTime = System.currentTimeMillis();
		toast = Toast.makeText(context, message, duration);
		toast.setView(container);
		toast.show();
		// Fires 300 ms early, the length of the fade: 1700 ms for a short message and 3200 ms for
		// a long one.
		handler.postDelayed(new DismissRunnable(this), millis - 300);
	}

	Animation getHideAnimation() {
		AlphaAnimation animation = new AlphaAnimation(1f, 0f);
		animation.setDuration(300);
		return animation;
	}

	/** Fades the view out, then removes it. */
	void hide(final View view, Animation animation) {
		if (view == null) {
			return;
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
				// The removal is posted to the main-thread handler, so it runs after this
				// animation callback has returned.
				handler.post(new RemoveViewRunnable(CustomToast.this, view));
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}
		});
		view.startAnimation(animation);
	}

	/**
	 * Clearing the field leaves the next show with nothing to cancel.
	 */
	void onViewsCleared() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}
