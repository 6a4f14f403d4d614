/*
 * Keeps CallServiceFragment's selected-item count in step with the selection. Each change stores
 * the new count and rewrites the info text to show it.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.NumChangeListener;

class CallServiceSelectionListener implements NumChangeListener {

	CallServiceFragment fragment;

	CallServiceSelectionListener(CallServiceFragment callServiceFragment){
		this.fragment = callServiceFragment;
	}

	@Override
	public void onNumChange(int num) {
		fragment.itemCount = num;
		fragment.infoTextView
				.setText("已选择：" + fragment.itemCount + "项");
	}

}
