package com.valdatro.handneartech.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the zone grid's slide: after sliding up out of view the popup closes.
 */
class SlideAnimationListener implements Animation.AnimationListener {
	final ZoneFilterPopup popup;
	final boolean down;
	final View view;

	SlideAnimationListener(ZoneFilterPopup popup, boolean down, View view) {
		this.popup = popup;
		this.down = down;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!down) {
			view.clearAnimation();
			popup.dismiss();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
