package com.valdatro.handneartech.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a list that is laid out in full (no recycling): its view and its views by id.
 */
public class NestFullViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	public NestFullViewHolder(View convertView) {
		this.convertView = convertView;
	}

	public NestFullViewHolder(Context context, ViewGroup parent, int layoutId) {
		this(LayoutInflater.from(context).inflate(layoutId, parent, false));
	}

	public View getConvertView() {
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}
}
