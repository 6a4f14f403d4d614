/*
 * Shows check_type_dialog with a fixed printer title and fills its list from items through
 * PrintSelectAdapter. A row tap goes to callback.clickItem and the cancel button to
 * callback.clickCancel. The views exist only after onCreate, so all setup happens there. The
 * context must be an Activity because the adapter receives it cast to one.
 */
package com.valdatro.handneartech.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valdatro.handneartech.ClickActionListener;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.PrintSelectAdapter;
import com.valdatro.handneartech.bean.PrintItemBean;

import java.util.ArrayList;

/**
 * Lists the printers to choose from; a pick goes to the callback as its PrintItemBean, and the
 * dialog stays until the caller closes it.
 */
public class PrinterDialog extends AlertDialog {
	private final ClickActionListener callback;
	private final ArrayList<PrintItemBean> items;
	private final Context context;

	public PrinterDialog(Context context, ClickActionListener callback, ArrayList<PrintItemBean> items) {
		super(context, R.style.MyDialog);
		this.callback = callback;
		this.items = items;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_type_dialog);
		((TextView) findViewById(R.id.title)).setText("选择打印机");
		ListView listView = (ListView) findViewById(R.id.print_list_id);
		// With null items the list has no adapter, so no rows show and the item click listener is
		// never reached.
		if (items != null) {
			listView.setAdapter(new PrintSelectAdapter(items, (Activity) context));
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				callback.clickItem(items.get(position));
			}
		});
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before clickCancel, so the callback runs with the dialog already
				// closed.
				dismiss();
				callback.clickCancel();
			}
		});
		// A touch outside does not close it; the back key is not affected by this setting.
		setCanceledOnTouchOutside(false);
	}
}
