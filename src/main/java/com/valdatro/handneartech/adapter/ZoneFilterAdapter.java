package com.valdatro.handneartech.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ZoneFilterBean;

import java.util.List;

/**
 * Shows zone filter choices from BaseListAdapter's items list. Each row is inflated fresh with the
 * application context and shows the zone name in shallow black with no padding. A check icon is
 * visible only for checked beans.
 */
public class ZoneFilterAdapter extends BaseListAdapter<ZoneFilterBean, String> {

	public ZoneFilterAdapter(List<ZoneFilterBean> items) {
		super(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(AppLoader.getInstance(),
				R.layout.pop_selection_list_item, null);
		ImageView pic = (ImageView) view.findViewById(R.id.pop_item_pic);
		TextView Text = (TextView) view.findViewById(R.id.pop_item_text);
		int color = AppLoader.getInstance().getResources()
				.getColor(R.color.shallow_black);
		Text.setTextColor(color);
		Text.setPadding(0, 0, 0, 0);
		Text.setText(items.get(position).getName());

		// Unchecked rows use GONE rather than INVISIBLE, so the icon takes no space.
		pic.setVisibility(items.get(position).isChecked() ? View.VISIBLE
				: View.GONE);

		return view;
	}

}
