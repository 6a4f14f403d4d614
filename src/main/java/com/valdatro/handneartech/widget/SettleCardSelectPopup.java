/*
 * A PopupWindow that inflates zone_filter_popup2, lists the given beans through ZoneFilterAdapter
 * and shows itself at the bottom of parent from inside the constructor. Row taps toggle each
 * bean's checked flag in place on the caller's list. Confirm collects the checked beans in list
 * order and hands them to the listener set with setOnPostButtonClickLintener. Because the popup is
 * already showing when the constructor returns, the listener is attached to a visible popup and
 * must be set before confirm is tapped.
 */
package com.valdatro.handneartech.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valdatro.handneartech.adapter.ZoneFilterAdapter;
import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown at once at the bottom of the screen: the hand cards to settle together. Taps check and
 * uncheck them; confirm hands the checked ones to the listener.
 */
public class SettleCardSelectPopup extends PopupWindow {

	public interface ZoneFilterListener {
		void onClick(ArrayList<ZoneFilterBean> checked);
	}

	private ZoneFilterListener listener;

	public SettleCardSelectPopup(Activity activity, View parent, final List<ZoneFilterBean> zones) {
		super(LayoutInflater.from(activity).inflate(R.layout.zone_filter_popup2, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View view = getContentView();
		final ZoneFilterAdapter adapter = new ZoneFilterAdapter(zones);
		ListView listView = (ListView) view.findViewById(R.id.list_id);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p, View v, int position, long id) {
				// Flags change on the caller's beans, so beans that arrive checked start checked
				// and the checks remain after the popup closes.
				zones.get(position).setChecked(!zones.get(position).isChecked());
				adapter.notifyDataSetChanged();
			}
		});
		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<ZoneFilterBean> checked = new ArrayList<ZoneFilterBean>();
				for (ZoneFilterBean zone : zones) {
					if (zone.isChecked()) {
						checked.add(zone);
					}
				}
				// Confirm with nothing checked does nothing and keeps the popup open.
				if (checked.isEmpty()) {
					return;
				}
				// Dismissed before the listener runs, so the listener sees the popup already
				// closed.
				dismiss();
				if (listener != null) {
					listener.onClick(checked);
				}
			}
		});
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	public SettleCardSelectPopup setOnPostButtonClickLintener(ZoneFilterListener listener) {
		this.listener = listener;
		return this;
	}
}
