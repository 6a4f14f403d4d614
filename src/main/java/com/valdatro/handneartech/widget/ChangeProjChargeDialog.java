/*
 * Builds and shows a confirmation dialog for a paid project change; both public constructors
 * funnel into the private one, the listener form through a Task that maps true to confirm and
 * false to cancel.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.valdatro.handneartech.bean.ChangeProjChargeBean;

/**
 * Shown at once when a project change costs something: the reason, the old and the new project
 * with their prices. Confirm or cancel go to the caller's listener, or as true/false to its task.
 */
public class ChangeProjChargeDialog {

	public interface DialogButtonListener {
		void onCancelButtonclick();

		void onConfirmButtonclick();
	}

	public interface Task {
		void callback(boolean pay);
	}

	private final MessageDialog dialog;

	public ChangeProjChargeDialog(Context context, View root, ChangeProjChargeBean bean, final DialogButtonListener listener) {
		// Adapts the two-method listener to Task: true calls onConfirmButtonclick, false calls
		// onCancelButtonclick.
		this(context, bean, new Task() {
			@Override
			public void callback(boolean pay) {
				if (pay) {
					listener.onConfirmButtonclick();
				} else {
					listener.onCancelButtonclick();
				}
			}
		});
	}

	public ChangeProjChargeDialog(Context context, View root, ChangeProjChargeBean bean, Task task) {
		this(context, bean, task);
	}

	private ChangeProjChargeDialog(Context context, ChangeProjChargeBean bean, final Task task) {
		MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(context);
		// Title carries the hand card number from the bean.
		builder.setTitle("手牌" + bean.getHand_card_no() + "更换项目");
		builder.is_confirmation_message();
		// Old and new project names with their prices in yuan.
		builder.setMessage("原项目：" + bean.getOld_proj_name() + "（" + bean.getOld_price() + "元）<br/>"
				+ "新项目：" + bean.getNew_proj_name() + "（" + bean.getNew_price() + "元）");
		// The reason for the charge goes in the dialog's extra message line.
		builder.setElseMessage(bean.getReason());
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				// The dialog closes before the task runs, so the caller acts with it already gone.
				d.dismiss();
				task.callback(false);
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				d.dismiss();
				task.callback(true);
			}
		});
		builder.is_bule_backgroud();
		dialog = builder.create();
		// A tap outside does not close it, so the answer comes from a button.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
