package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for the small SwipeMenuLayout view library (not served by a registry). The first child
 * is the row's content and fills the width; the other children are menu views laid out to its
 * right. Dragging left opens the menu (past half its width on release), dragging right closes it.
 * Its listener MenuAnimationEndListener clears {@link #animating} when the
 * open/close animation ends.
 */
public class SwipeMenuLayout extends ViewGroup {
	/** True while the open/close animation runs. */
	boolean animating;

	private boolean swipeEnable = true;
	private int menuWidth;
	private float downX;
	private float lastX;
	private boolean dragging;
	private final int touchSlop;
	private ValueAnimator animator;

	public SwipeMenuLayout(Context context) {
		this(context, null);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSwipeEnable(boolean swipeEnable) {
		this.swipeEnable = swipeEnable;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		menuWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (i == 0) {
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
					width = child.getMeasuredWidth();
				}
				height = child.getMeasuredHeight();
			}
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (i == 0) {
				child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
			} else {
				LayoutParams lp = child.getLayoutParams();
				int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				child.measure(childWidthSpec, childHeightSpec);
				menuWidth += child.getMeasuredWidth();
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!swipeEnable) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// A tap on the content of an open row closes it.
			if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
				smoothClose();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swipeEnable) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Unlike the library's SwipeMenuLayout, which also closes another row's open menu when
			// a new row is touched, each row here opens and closes on its own.
			int x = (int) (getScrollX() + lastX - ev.getX());
			scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
			lastX = ev.getX();
			dragging = true;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				// Only the distance past half the menu width decides here, while the library's
				// SwipeMenuLayout also opens or closes on a fast fling whatever the distance.
				if (getScrollX() > menuWidth / 2) {
					smoothExpand();
				} else {
					smoothClose();
				}
			}
			dragging = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/** Opens the menu with an animation. */
	public void smoothExpand() {
		animateTo(menuWidth);
	}

	/** Closes the menu with an animation. */
	public void smoothClose() {
		animateTo(0);
	}

	/** Closes the menu at once. */
	public void quickClose() {
		if (animator != null) {
			animator.cancel();
		}
		scrollTo(0, 0);
	}

	private void animateTo(int target) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(getScrollX(), target);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo((Integer) animation.getAnimatedValue(), 0);
			}
		});
		animator.addListener(new MenuAnimationEndListener(this));
		animator.setDuration(200);
		animating = true;
		animator.start();
	}
}
