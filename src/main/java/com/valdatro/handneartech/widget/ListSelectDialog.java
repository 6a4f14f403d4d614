/*
 * Lists a card's unpaid orders in a dialog through UnpayAdapter. Tapping a row checks only that
 * row by setting flags on the items themselves, so the caller's list holds the selection. Confirm
 * finds the checked item and passes it, or null, to the callback; cancel closes the dialog and
 * calls clickCancel. Touches outside do not close it.
 */
package com.valdatro.handneartech.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valdatro.handneartech.ClickActionListener;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.UnpayAdapter;
import com.valdatro.handneartech.bean.UnpayItemBean;

import java.util.ArrayList;

/**
 * Picks one of a card's unpaid orders. Confirm hands the checked order (or null) to the callback;
 * cancel calls clickCancel.
 */
public class ListSelectDialog extends AlertDialog {
	private final Activity activity;
	private final ClickActionListener callback;
	private final ArrayList<UnpayItemBean> items;

	public ListSelectDialog(Activity activity, ClickActionListener callback, ArrayList<UnpayItemBean> items) {
		super(activity, R.style.MyDialog);
		this.activity = activity;
		this.callback = callback;
		this.items = items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_select_dialog);
		final UnpayAdapter adapter = new UnpayAdapter(items, activity, 1);
		ListView listView = (ListView) findViewById(R.id.list_id);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				for (int i = 0; i < items.size(); i++) {
					// Clears every other flag, so only one item is checked after a tap.
					items.get(i).setIsCheck(i == position);
				}
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				callback.clickCancel();
			}
		});
		findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UnpayItemBean checked = null;
				// There is no break, so if several items arrive already checked, the last one
				// wins.
				for (UnpayItemBean item : items) {
					if (item.getIsCheck()) {
						checked = item;
					}
				}
				// With nothing checked the dialog stays open, but the callback still runs and gets
				// null.
				if (checked != null) {
					dismiss();
				}
				callback.clickItem(checked);
			}
		});
		setCanceledOnTouchOutside(false);
	}
}
