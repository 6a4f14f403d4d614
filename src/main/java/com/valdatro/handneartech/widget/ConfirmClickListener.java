package com.valdatro.handneartech.widget;

import android.view.View;

import com.valdatro.handneartech.adapter.MemberListAdapter;
import com.valdatro.handneartech.bean.MemberListNewBean;

/**
 * Hands the checked member card to the listener and closes the search; with none checked it does
 * nothing.
 */
class ConfirmClickListener implements View.OnClickListener {
	final MemberCardSearchPopup popup;

	ConfirmClickListener(MemberCardSearchPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		MemberListAdapter adapter = (MemberListAdapter) popup.listView.getAdapter();
		if (!popup.checked || adapter == null) {
			return;
		}
		for (MemberListNewBean bean : adapter.getList()) {
			if (bean.isCheck()) {
				popup.dismiss();
				if (popup.postBtnListener != null) {
					popup.postBtnListener.onpostclick(bean);
				}
				return;
			}
		}
	}
}
