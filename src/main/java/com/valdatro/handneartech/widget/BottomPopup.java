/*
 * Wraps a PopupWindow whose settings BottomPopupBuilder collects: create() applies them to a
 * window as wide as the screen and as tall as the view, and the show methods place it.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window with the caller's view, built by BottomPopupBuilder and shown at a place on the
 * screen or under a view.
 */
public class BottomPopup {

	/**
	 * Adds nothing to PopupWindow.OnDismissListener; it only gives callers a local name.
	 */
	public interface BottomPopupOnDismissListener extends PopupWindow.OnDismissListener {
	}

	private final PopupWindow window;

	/**
	 * Private, so instances come only from BottomPopupBuilder.create().
	 */
	private BottomPopup(PopupWindow window) {
		this.window = window;
	}

	public BottomPopup showAtLocation(View parent, int gravity, int x, int y) {
		window.showAtLocation(parent, gravity, x, y);
		return this;
	}

	/** Full width along the bottom of the screen that holds the anchor view. */
	public BottomPopup showViewBottom(View anchor) {
		// Offsets 0 with BOTTOM gravity; the window's MATCH_PARENT width makes it span the screen.
		window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		return this;
	}

	public boolean isShowing() {
		return window.isShowing();
	}

	public void dismiss() {
		window.dismiss();
	}

	/**
	 * Same as dismiss.
	 */
	public void dissmiss() {
		dismiss();
	}

	public static class BottomPopupBuilder {
		private final Context context;
		private View view;
		private PopupWindow.OnDismissListener dismissListener;
		/**
		 * Touchable, outside-touchable and focusable all default to true unless the caller turns
		 * them off.
		 */
		private boolean touchable = true;
		private boolean outsideTouchable = true;
		private boolean focusable = true;
		/**
		 * -1 means no style was set, so the window keeps PopupWindow's own animation.
		 */
		private int animationStyle = -1;

		public BottomPopupBuilder(Context context) {
			this.context = context;
		}

		public BottomPopupBuilder setView(View view) {
			this.view = view;
			return this;
		}

		public BottomPopupBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
			this.dismissListener = listener;
			return this;
		}

		public BottomPopupBuilder setTouchable(boolean touchable) {
			this.touchable = touchable;
			return this;
		}

		public BottomPopupBuilder setOutsideTouchable(boolean outsideTouchable) {
			this.outsideTouchable = outsideTouchable;
			return this;
		}

		public BottomPopupBuilder setFocusable(boolean focusable) {
			this.focusable = focusable;
			return this;
		}

		public BottomPopupBuilder setAnimationStyle(int animationStyle) {
			this.animationStyle = animationStyle;
			return this;
		}

		public BottomPopup create() {
			// The view must be set before create(); the window takes full width and wraps the
			// view's height.
			PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setTouchable(touchable);
			window.setOutsideTouchable(outsideTouchable);
			window.setFocusable(focusable);
			// A background drawable is set because older Android releases dismiss a PopupWindow on
			// outside touches and the back key only when it has one.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			if (animationStyle != -1) {
				window.setAnimationStyle(animationStyle);
			}
			// The dismiss listener is only attached when one was given.
			if (dismissListener != null) {
				window.setOnDismissListener(dismissListener);
			}
			return new BottomPopup(window);
		}
	}
}
