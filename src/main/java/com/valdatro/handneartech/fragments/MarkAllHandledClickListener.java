/*
 * On click, asks the host activity for a cancel/confirm dialog about marking all of the room's
 * pending messages as handled. The host must be a BaseFragmentActivity, and
 * CallUnMessageConfirmListener receives the choice.
 */
package com.valdatro.handneartech.fragments;

import android.view.View;

import com.valdatro.handneartech.activities.BaseFragmentActivity;

class MarkAllHandledClickListener implements View.OnClickListener {

	final CallUnMessageFragment fragment;

	MarkAllHandledClickListener(CallUnMessageFragment target) {this.fragment = target;}
	@Override
	public void onClick(View view) {
		((BaseFragmentActivity) fragment.getActivity()).showInteractionDialog(fragment.getActivity(), "您确定对该房间待处理消息全部更新为已处理吗？", "取消", "确定", new CallUnMessageConfirmListener(this));
	}
}
