/*
 * Lets every row of the appointment list swipe, and does nothing when a swipe starts or ends.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.widget.SwipeMenuListView;

class SwipeStateListener implements SwipeMenuListView.OnSwipeListener {

	final SubscribeFragment fragment;

	SwipeStateListener(SubscribeFragment target) {this.fragment = target;}
	@Override
	public void onSwipeStart(int position) {

	}

	@Override
	public void onSwipeEnd(int position) {

	}

	@Override
	public boolean shouldSwipe(int position) {
		return true;
	}
}
