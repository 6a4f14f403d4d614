/*
 * Grid adapter that shows one visitor avatar per guest bean. Data is handed in through setDatas,
 * which also redraws the grid. getView recycles rows through a view holder stored in the view's
 * tag, and the cached image loader fills each avatar. The selected position is only stored and
 * read back here.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.MomentGuestsBean;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;

import java.util.List;

public class MomentGuestsAdapter extends BaseAdapter {
	private Context context;
	private List<MomentGuestsBean> datas;
	private LayoutInflater inflater;
	/**
	 * Starts at -1 and changes only through setSelectedPosition; nothing in this adapter reads it
	 * while drawing.
	 */
	private int selectedPosition = -1;

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public MomentGuestsAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public List<MomentGuestsBean> getDatas() {
		return datas;
	}

	/**
	 * Keeps the caller's list by reference, so later changes to that list show up after the next
	 * notifyDataSetChanged.
	 */
	public void setDatas(List<MomentGuestsBean> datas) {
		this.datas = datas;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not asked for any position until data is
		// set.
		return (datas == null) ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return (datas == null) ? null : datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MomentGuestsBean guest = datas.get(position);
		GuestViewHolder holder;
		// A new row is inflated and its ImageView found once; recycled rows reuse the holder kept
		// in the view tag.
		if (convertView == null) {
			holder = new GuestViewHolder();
			convertView = inflater.inflate(R.layout.moments_guests_item, parent, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
			convertView.setTag(holder);
		} else {
			holder = (GuestViewHolder) convertView.getTag();
		}
		
		// Loads the visitor image, with the default avatar drawable passed as the fallback image.
		CachedImageLoader.loadImageBitmap(context, guest.getVisitor_image(), holder.imageView, R.drawable.icon_default_avatar, ImageOptions.getInstance());
		
		return convertView;
	}
	
	public class GuestViewHolder {
		public ImageView imageView;
	}
}
