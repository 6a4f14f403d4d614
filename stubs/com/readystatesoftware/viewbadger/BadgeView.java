package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the small viewbadger library (not served by a registry): a text badge laid over a
 * target view at a corner, shown and hidden by the caller.
 */
public class BadgeView extends TextView {
	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;

	private final View target;
	private int position = POSITION_TOP_RIGHT;
	/**
	 * The margin starts at 0 here, while the library's BadgeView starts with a default margin of
	 * 5dp.
	 */
	private int margin;
	private final GradientDrawable background = new GradientDrawable();

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		int pad = (int) (5 * getResources().getDisplayMetrics().density);
		setPadding(pad, 0, pad, 0);
		background.setCornerRadius(pad * 2);
		background.setColor(Color.RED);
		setBackgroundDrawable(background);
		setVisibility(View.GONE);
		applyTo(target);
	}

	public void setBadgePosition(int position) {
		this.position = position;
		applyLayout();
	}

	public void setBadgeBackgroundColor(int color) {
		background.setColor(color);
		invalidate();
	}

	public void setBadgeMargin(int margin) {
		this.margin = (int) (margin * getResources().getDisplayMetrics().density);
		applyLayout();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	/** The target moves into a frame that also holds the badge. */
	private void applyTo(View target) {
		ViewParent parent = target.getParent();
		if (!(parent instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) parent;
		int index = group.indexOfChild(target);
		group.removeView(target);
		FrameLayout frame = new FrameLayout(getContext());
		frame.setLayoutParams(target.getLayoutParams());
		target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		frame.addView(target);
		frame.addView(this);
		group.addView(frame, index);
		applyLayout();
	}

	private void applyLayout() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		switch (position) {
		case POSITION_TOP_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case POSITION_BOTTOM_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case POSITION_BOTTOM_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		default:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		}
		lp.setMargins(margin, margin, margin, margin);
		setLayoutParams(lp);
	}
}
