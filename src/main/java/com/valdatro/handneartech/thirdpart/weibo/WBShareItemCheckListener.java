/*
 * Forwards each check change from an inner CompoundButton to the owning WBShareItemView's listener
 * field, which is read at change time and skipped when null.
 */
package com.valdatro.handneartech.thirdpart.weibo;

import android.widget.CompoundButton;

class WBShareItemCheckListener implements CompoundButton.OnCheckedChangeListener{
	private final WBShareItemView view;

	WBShareItemCheckListener(WBShareItemView view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(view.onCheckedChangeListener != null) {
			// Passes the item view, not the button, as the source.
			view.onCheckedChangeListener.onCheckedChanged(view, isChecked);
		}
		
	}
	
}
