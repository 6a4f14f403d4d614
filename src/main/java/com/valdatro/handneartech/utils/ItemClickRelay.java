/*
 * Sends each click to the static ViewHolder.onItemClickListener, which is read at click time and
 * skipped when it is null.
 */
package com.valdatro.handneartech.utils;

import android.view.View;

final class ItemClickRelay implements View.OnClickListener {

	ItemClickRelay() {}

	@Override
	public void onClick(View view) {
		ViewHolder.OnItemClickListener listener = ViewHolder.onItemClickListener;
		if(listener != null) {
			listener.onItemClick(view);
		}
	}
}
