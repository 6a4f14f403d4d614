package com.valdatro.handneartech.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Shown at once after a project change: the hand card and a button that runs the caller's task.
 */
public class ChangeSuccessDialog {

	public interface Task {
		void confirm(Builder dialog);
	}

	public static class Builder extends MessageDialog.MessageDialogBuilder {
		public Builder(Context context) {
			super(context);
		}
	}

	public ChangeSuccessDialog(Context context, View root, String handCardNo, final Task task) {
		final Builder builder = new Builder(context);
		builder.setTitle("更换成功");
		builder.setMessage("手牌：" + handCardNo);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				task.confirm(builder);
			}
		});
		MessageDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
