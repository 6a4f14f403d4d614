package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CastListBean;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.widget.PopupManager;

import java.util.ArrayList;

/**
 * Binds a list of CastListBean into rows that show a name and a price. Rows with status 0 are
 * greyed out and not clickable. Every other row gets a selector background and a
 * CastSelectClickListener for its position. That listener marks the selection and closes the popup
 * through the shared popupManager. The casts and popupManager fields are package-visible so the
 * listener can use them.
 */
public class CastListAdapter extends BaseAdapter {
	private Activity activity;
	ArrayList<CastListBean> casts;
	PopupManager popupManager;

	public CastListAdapter(Activity activity, ArrayList<CastListBean> list,
			PopupManager popupManager) {
		super();
		this.activity = activity;
		this.casts = list;
		this.popupManager = popupManager;
	}

	@Override
	public int getCount() {
		return casts.size();
	}

	@Override
	public Object getItem(int position) {
		return casts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final CastHolder holder;

		// Inflates against the parent without attaching it, and caches the two text views and the
		// root in a holder that is stored as the view's tag.
		if (convertView == null) {
			holder = new CastHolder();
			view = LayoutInflater.from(activity).inflate(
					R.layout.deposit_cast_listitem, parent, false);
			holder.rootView = view;
			holder.priceView = (TextView) view.findViewById(R.id.price_id);
			holder.nameView = (TextView) view.findViewById(R.id.name_id);
			view.setTag(holder);
		} else {
			holder = (CastHolder) convertView.getTag();
			view = convertView;
		}

		// Status 0 means a disabled row: clicks are turned off, and it gets a plain background and
		// the time colour for both texts.
		if (casts.get(position).getStatus() == 0) {
			holder.rootView.setClickable(false);
			holder.rootView.setBackgroundColor(CachedImageLoader.GetColor(R.color.default_background));
			holder.nameView.setTextColor(CachedImageLoader.GetColor(R.color.customer_message_time_color));
			holder.priceView.setTextColor(CachedImageLoader.GetColor(R.color.customer_message_time_color));
			holder.nameView.setText(casts.get(position).getName());
			// Disabled rows put a space between the symbol and the price, while enabled rows do
			// not: a symbol "$" with price 12.0 shows "$ 12.0" here and "$12.0" below.
			holder.priceView.setText(casts.get(position).getSymbol() + " "
					+ casts.get(position).getPrice());
		} else {
			holder.rootView.setClickable(true);
			// A new listener is attached on each bind, so it always captures the position the row
			// currently shows.
			holder.rootView.setOnClickListener(new CastSelectClickListener(CastListAdapter.this, position));
			holder.rootView.setBackgroundResource(R.drawable.list_item_selector);
			holder.nameView.setTextColor(CachedImageLoader.GetColor(R.color.shallow_black));
			holder.priceView.setTextColor(CachedImageLoader.GetColor(R.color.shallow_black));
			holder.nameView.setText(casts.get(position).getName());
			// A negative price leaves the price text empty; for example, -1.0 shows "".
			if (casts.get(position).getPrice() < 0.0F)
				holder.priceView.setText("");
			else {
				holder.priceView.setText(casts.get(position).getSymbol()
						+ casts.get(position).getPrice());
			}
		}

		return view;
	}

	public class CastHolder {
		TextView nameView;
		TextView priceView;
		View rootView;
	}
}
