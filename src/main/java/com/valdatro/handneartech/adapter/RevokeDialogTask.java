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
		// and the row position.
		owner.task.activity.showCustomDialog(info.getMsg(), 1,
				owner.task.activity.order.getHand_card_no(),
				owner.task.activity.order.getOrderserviceid(), owner.task.position, 0, "取消",
				"确定撤销");
	}
}
