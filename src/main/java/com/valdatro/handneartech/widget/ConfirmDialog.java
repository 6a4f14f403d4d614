package com.valdatro.handneartech.widget;

import android.content.Context;

/**
 * A question with two answers: the message dialog whose title carries the question.
 */
public class ConfirmDialog extends MessageDialog {

	public ConfirmDialog(Context context) {
		super(context);
	}

	public static class ConfirmDialogBuilder extends MessageDialog.Builder {
		public ConfirmDialogBuilder(Context context) {
			super(context);
		}

		@Override
		protected MessageDialog newDialog() {
			return new ConfirmDialog(context);
		}

		@Override
		public ConfirmDialog create() {
			return (ConfirmDialog) super.create();
		}
	}
}
