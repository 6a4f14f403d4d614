package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.info.NetInfo;

class RevokeDialogTask implements Runnable {
	final CancelOrderCallback owner;
	final NetInfo info;

	RevokeDialogTask(CancelOrderCallback owner, NetInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void run() {
		// Shows the revoke confirmation with the server message, the order's card and service id,
		// and its package flag; confirming resends with ischeck 0.
		owner.task.outer.showCustomDialog(info.getMsg(), 1,
				owner.task.cardNo,
				owner.task.orderServiceId, owner.task.isPackage, 0, "取消",
				"确定撤销");
	}
}
