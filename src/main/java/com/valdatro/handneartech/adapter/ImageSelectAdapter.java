package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ImageItem;
import com.valdatro.handneartech.utils.PickerThumbnailLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a multi-select photo grid. Each cell loads its thumbnail through the shared
 * PickerThumbnailLoader with one common load callback. It shows a selected or unselected badge
 * from the item's isSelected flag and attaches an ImageSelectClickListener holding this adapter
 * and the cell's holder. The images list, maxSelect, textCallback and handler are package-visible,
 * so helper classes built with this adapter can reach them.
 */
public class ImageSelectAdapter extends BaseAdapter {
	final String tag = ImageSelectAdapter.class.getSimpleName();
	List<ImageItem> items;
	Activity activity;
	PickerThumbnailLoader imageLoader;
	/**
	 * Handed out as-is by getImagesList; it starts empty.
	 */
	ArrayList<ImageItem> images = new ArrayList<ImageItem>();
	int maxSelect;
	int position = 0;
	TextCallback textCallback = null;
	Handler handler;

	/**
	 * One callback instance, built with this adapter, is shared by every cell's thumbnail load.
	 */
	PickerThumbnailLoader.ImageLoadListener imageLoadCallback = new ImageLoadCallback(this);

	public ImageSelectAdapter(Activity activity, List<ImageItem> items, int maxSelect, Handler handler) {
		this.activity = activity;
		this.maxSelect = maxSelect;
		this.items = items;
		imageLoader = PickerThumbnailLoader.getInstance();
		this.handler = handler;
	}

	public int getCount() {
		// A null item list yields an empty grid.
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public ArrayList<ImageItem> getImagesList() {
		return images;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {
		ImageHolder holder;
		View view = convertView;
		if (view == null) {
			holder = new ImageHolder();
			view = View.inflate(activity, R.layout.item_photo_multi_select, null);
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			holder.selectedView = (ImageView) view.findViewById(R.id.isselected);
			view.setTag(holder);
		} else {
			holder = (ImageHolder) view.getTag();
		}

		ImageItem item = items.get(position);
		// The image view's tag is reset to the bound item on each bind, so a recycled cell refers
		// to the item it now shows.
		holder.imageView.setTag(item);
		imageLoader.displayBmp(holder.imageView, item.thumbnailPath, item.imagePath, imageLoadCallback);
		// Both badge states are set explicitly because a recycled cell would otherwise keep the
		// previous item's badge.
		if (item.isSelected) {
			holder.selectedView.setImageResource(R.drawable.photo_selected_icon);
		} else {
			holder.selectedView.setImageResource(R.drawable.photo_unselected_icon);
		}
		// A new listener per bind captures the current holder.
		holder.imageView.setOnClickListener(new ImageSelectClickListener(ImageSelectAdapter.this, holder));

		return view;
	}

	public void setTextCallback(TextCallback listener) {
		textCallback = listener;
	}

	/**
	 * Receives a count; textCallback stays null until setTextCallback is called.
	 */
	public interface TextCallback {
		public void onListen(int count);
	}

	class ImageHolder {
		private ImageView imageView;
		ImageView selectedView;
	}
}
