/*
 * Message dialog used for notices with a single button, built through AlertDialogBuilder.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A notice with one button, on the message dialog.
 */
public class CommonDialog extends MessageDialog {

	public CommonDialog(Context context) {
		super(context);
	}

	public static class AlertDialogBuilder extends MessageDialogBuilder {
		public AlertDialogBuilder(Context context) {
			super(context);
		}

		/**
		 * Same as setPositiveButton but returns this builder type for chaining.
		 */
		public AlertDialogBuilder setNormalPositiveButtonListener(String text, DialogInterface.OnClickListener listener) {
			setPositiveButton(text, listener);
			return this;
		}

		@Override
		protected MessageDialog newDialog() {
			// Supplies a CommonDialog as the dialog this builder fills.
			return new CommonDialog(context);
		}
	}
}
