/*
 * Runnable that sets the NewRelayout height to the root's measured height minus the top bar and ad
 * heights.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.NewRelayout;

class RelayoutHeightTask implements Runnable {

	final TopFragment fragment;

	final NewRelayout relayout;

	RelayoutHeightTask(TopFragment target, NewRelayout layout) {this.fragment = target;
		this.relayout = layout;
	}
	@Override
	public void run() {
		// For example, 1920 - 150 - 400 = 1370; run it after layout, since unmeasured views report
		// 0.
		relayout.setmHeight(fragment.rootView.getMeasuredHeight() - fragment.rootView.findViewById(R.id.top_upbar_id).getHeight() - fragment.rootView.findViewById(R.id.adv_id).getHeight());
	}
}
