/*
 * Handles a tap on a comment's resend control by asking whether to resend or delete. The tag of
 * the clicked view is passed, with the view, to CommentCommitListener on the negative "重发" button.
 * The same tag goes to CommentSendListener on the positive "删除" button.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.widget.ConfirmDialog;

class ResendClickListener implements View.OnClickListener {
	final CommentListAdapter owner;

	ResendClickListener(CommentListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must be a CommentListAdapter.CommentTag; any other type throws
		// ClassCastException here, before the dialog is built.
		final CommentListAdapter.CommentTag tag = (CommentListAdapter.CommentTag) v.getTag();
		ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(owner.context);
		dialogBuilder.setTitle("由于网络超时发送失败是否重发?");
		dialogBuilder.setNegativeButtonListener("重发", new CommentCommitListener(this, tag, v));
		dialogBuilder.setPositiveButtonListener("删除", new CommentSendListener(this, tag));
		dialogBuilder.create().show();
	}
}
