package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.CastListBean;
import com.valdatro.handneartech.cache.PayCommitStore;

import java.util.Iterator;

/**
 * Handles a click on an enabled cast row. It marks the chosen cast as checked (isCheck 1) and
 * every other cast as unchecked (0) in two places: the PayCommitStore type-cast map, matched by
 * id, and the adapter's own list, matched by position. It then closes the popup.
 */
class CastSelectClickListener implements View.OnClickListener{
	final CastListAdapter owner;
	final int position;
	
	CastSelectClickListener(CastListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Iterator iterator = PayCommitStore
				.getInstance(AppLoader.getInstance())
				.getNewdatas().getPaycommitInfo()
				.getTypeCastMoney().keySet().iterator();

		while (iterator.hasNext()) {
			Object key = iterator.next();
			CastListBean bean = PayCommitStore
					.getInstance(AppLoader.getInstance())
					.getNewdatas().getPaycommitInfo()
					.getTypeCastMoney().get(key);
			// The clicked bean's id is compared with each map entry using equals, so that id must
			// be non-null.
			if (owner.casts.get(position).getId()
					.equals(bean.getId())) {
				bean.setIsCheck(1);
			} else {
				bean.setIsCheck(0);
			}
		}

		// Clears every list entry first, then sets the chosen one, so exactly one entry in the
		// list ends up checked.
		for (int i = 0; i < owner.casts.size(); i++) {
			owner.casts.get(i).setIsCheck(0);
		}
		owner.casts.get(position).setIsCheck(1);
		owner.popupManager.closeWindows();
	}
}
