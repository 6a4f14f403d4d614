/*
 * Click handler on CallEndMessageFragment that opens a two-button confirmation dialog through the
 * host activity, with the confirm button wired to ClearHandledConfirmListener.
 */
package com.valdatro.handneartech.fragments;

import android.view.View;

import com.valdatro.handneartech.activities.BaseFragmentActivity;

class ClearHandledMessagesClickListener implements View.OnClickListener {

	final CallEndMessageFragment fragment;

	ClearHandledMessagesClickListener(CallEndMessageFragment callEndMessageFragment){
		this.fragment = callEndMessageFragment;
	}

	@Override
	public void onClick(View v) {
		// The cast requires the fragment to be hosted by a BaseFragmentActivity; any other host
		// throws ClassCastException.
		BaseFragmentActivity activity = (BaseFragmentActivity) fragment.getActivity();
		activity.showInteractionDialog(fragment.getActivity(), "您确定要删除该房间所有已处理消息吗？", "取消", "确定", new ClearHandledConfirmListener(this));
	}
}
