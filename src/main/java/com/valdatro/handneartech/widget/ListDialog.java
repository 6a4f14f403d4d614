/*
 * A dialog whose title and three buttons come from a four-string array: index 0 is the cancel
 * text, 1 and 2 are the actions and 3 is the title. Any button closes the dialog and then calls
 * the matching listener method; touches outside it do not close it.
 */
package com.valdatro.handneartech.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.handneartech.ClickActionListener;
import com.valdatro.handneartech.R;

/**
 * A question with two actions and a cancel button. items: cancel text, action 1, action 2, title.
 */
public class ListDialog extends AlertDialog implements View.OnClickListener {
	private final ClickActionListener callback;
	private final String[] items;

	public ListDialog(Context context, ClickActionListener callback, String[] items) {
		super(context, R.style.MyDialog);
		this.callback = callback;
		this.items = items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_dialog);
		((TextView) findViewById(R.id.title)).setText(items[3]);
		bind(R.id.btn_cancel, items[0]);
		bind(R.id.btn_operation1, items[1]);
		bind(R.id.btn_operation2, items[2]);
		setCanceledOnTouchOutside(false);
	}

	private void bind(int id, String text) {
		Button button = (Button) findViewById(id);
		button.setText(text);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Closes the dialog first, even when no callback was given.
		dismiss();
		if (callback == null) {
			return;
		}
		if (v.getId() == R.id.btn_operation1) {
			callback.clickOperation1();
		} else if (v.getId() == R.id.btn_operation2) {
			callback.clickOperation2();
		} else {
			// Any other id, which here is the cancel button.
			callback.clickCancel();
		}
	}
}
