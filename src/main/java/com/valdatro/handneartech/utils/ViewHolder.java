/*
 * Row holder that caches each child view after its first findViewById, so repeated binds skip the
 * tree search.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView row that looks its views up once by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
	/** Told of row clicks that ItemClickRelay passes on. */
	public interface OnItemClickListener {
		void onItemClick(View view);
	}

	/**
	 * Static, so one listener is shared by every holder in the process.
	 */
	static OnItemClickListener onItemClickListener;
	private final SparseArray<View> views = new SparseArray<View>();

	public ViewHolder(View itemView) {
		super(itemView);
	}

	public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
		return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
	}

	/**
	 * Builds exactly the same holder as get.
	 */
	public static ViewHolder getHeadViewHolder(Context context, ViewGroup parent, int layoutId) {
		return get(context, parent, layoutId);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			// An id the row doesn't contain yields null, which is stored but not recognised as
			// cached, so that lookup runs again on each call.
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		// Unchecked cast: asking for the wrong view type fails at the caller's assignment.
		return (T) view;
	}
}
