package com.valdatro.handneartech.widget;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The result dialog: a short result ("更换成功", "保存成功") and a button that runs the caller's
 * task. A Task closes the dialog itself; after a plain Runnable the dialog is closed here.
 */
public class DialogHelper {

	public interface Task {
		void confirm(TaskDialogBuilder dialog);
	}

	public static class TaskDialogBuilder extends MessageDialog.MessageDialogBuilder {
		private Runnable runnable;
		private Task task;

		public TaskDialogBuilder(Context context) {
			super(context);
			setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (task != null) {
						task.confirm(TaskDialogBuilder.this);
					} else if (runnable != null) {
						runnable.run();
						dialog.dismiss();
					} else {
						dialog.dismiss();
					}
				}
			});
		}

		public TaskDialogBuilder setTask(Runnable runnable) {
			this.runnable = runnable;
			return this;
		}

		public TaskDialogBuilder setTask(Task task) {
			this.task = task;
			return this;
		}

		public MessageDialog getDialog() {
			return dialog;
		}
	}
}
