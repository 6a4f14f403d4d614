/*
 * Shows each string of the array as a grid cell, appending a semicolon, so "A1" appears as "A1;".
 * A fresh view is inflated on every getView call, and convertView is not reused. The array must be
 * non-null, because getCount reads its length.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;

public class CastCardGridAdapter extends BaseAdapter {
	private Context context;
	private String[] items;

	public CastCardGridAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {

		return items.length;
	}

	@Override
	public Object getItem(int position) {

		return items[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.cast_card_grid_item, null);
		TextView textView = (TextView) view.findViewById(R.id.card_no_id);
		textView.setText(items[position] + ";");
		return view;
	}

}
