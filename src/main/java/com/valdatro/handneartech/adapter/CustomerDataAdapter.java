/*
 * Shows customer data as a table: position 0 is a header row and each later position is a bean, so
 * data indexes are shifted by one. Data rows show the card number, the business date split over
 * two lines, the send time as HH:mm:ss, the position and an underlined content link. Tapping
 * non-empty content opens CustomMessageActivity with the card number. Rows alternate between two
 * background colours, and addAdapter swaps the list and refreshes the view.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.CustomMessageActivity;
import com.valdatro.handneartech.bean.CustomerDataBean;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.StoragePaths;

import java.util.ArrayList;

public class CustomerDataAdapter extends BaseAdapter implements
		View.OnClickListener {
	private Context context;
	private ArrayList<CustomerDataBean> data;

	public CustomerDataAdapter(Context context,
			ArrayList<CustomerDataBean> data) {
		this.context = context;
		this.data = data;
	}

	/**
	 * Replaces the list reference rather than appending to it, then notifies the ListView so it
	 * queries the counts and views again.
	 */
	public void addAdapter(ArrayList<CustomerDataBean> data) {
		this.data = data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An empty list shows nothing, not even the header; three beans give four rows.
		return data.size() == 0 ? 0 : data.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The header row has no item; position 3 maps to data.get(2).
		return position == 0 ? null : data.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CustomerDataHolder holder;

		// The click listener is registered once per inflated view; which row was tapped is carried
		// by the tag set at the end of getView.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.custom_data_item, null);
			holder = new CustomerDataHolder();
			holder.cardNum = (TextView) view.findViewById(R.id.tv_card_num);
			holder.businessDate = (TextView) view
					.findViewById(R.id.tv_business_date);
			holder.sendTime = (TextView) view
					.findViewById(R.id.tv_send_card_time);
			holder.positionView = (TextView) view.findViewById(R.id.tv_position);
			holder.contentView = (TextView) view.findViewById(R.id.tv_content);
			holder.contentView.setOnClickListener(this);
			view.setTag(holder);
		} else
			holder = (CustomerDataHolder) view.getTag();

		// The same recycled view can serve as header or data row, so each branch sets the content
		// colour and paint flags again.
		if (position == 0) {
			holder.cardNum.setText(StoragePaths.getTypeString() + "号");
			holder.businessDate.setText("营业日期");
			holder.sendTime.setText(StoragePaths.getTypeString4());
			holder.positionView.setText("位置");
			holder.contentView.setText("留言内容");
			holder.contentView.setTextColor(context.getResources().getColor(
					R.color.item_light_black_txt_color));
			// Setting only the linear-text and anti-alias flags drops any underline left over from
			// a data row.
			holder.contentView
					.setPaintFlags(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		} else {
			CustomerDataBean bean = data.get(position - 1);
			holder.cardNum.setText(bean.getHand_card_no());
			String date = DateUtils.formatDate(bean.getBusiness_date());
			String yearString = "";
			String monthDayString = "";
			// The year is the first four characters, and the rest starts after the separator at
			// index 4: yyyy-MM-dd gives yyyy and MM-dd. If the date is empty or four characters or
			// fewer, both parts stay empty.
			if (!TextUtils.isEmpty(date) && date.length() > 4) {
				yearString = date.substring(0, 4);
				monthDayString = date.substring(5, date.length());
			}

			holder.businessDate.setText(yearString + "\n" + monthDayString);
			// Shows only the time of day from the hand-card time, in 24-hour HH:mm:ss form.
			holder.sendTime.setText(DateUtils.formatMomentSpec(
					bean.getHand_card_time(), "HH:mm:ss"));
			holder.positionView.setText(bean.getPosition());
			holder.contentView.setText(bean.getContent());
			holder.contentView.setTextColor(context.getResources().getColor(
					R.color.waterblue));
			holder.contentView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}

		// Even positions, including the header, get the tinted white and odd positions plain
		// white, giving striped rows.
		if (position % 2 == 0) {
			view.setBackgroundColor(context.getResources().getColor(
					R.color.app_layout_background_tint_white));
		} else {
			view.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}

		// The position is re-tagged on every bind so onClick sees the row the view shows now.
		holder.contentView.setTag(position);

		return view;
	}

	class CustomerDataHolder {
		TextView cardNum;
		TextView businessDate;
		TextView sendTime;
		TextView positionView;
		TextView contentView;
	}

	@Override
	public void onClick(View v) {
		Integer position = (Integer) v.getTag();

		// The header (position 0) is ignored, and a data row opens the message screen only when
		// its content is non-empty.
		if (position > 0) {
			CustomerDataBean bean = data.get(position - 1);

			if (!TextUtils.isEmpty(bean
					.getContent())) {
				Intent intent = new Intent(context,
						CustomMessageActivity.class);
				intent.putExtra("KEY_BILL_ID", bean.getHand_card_no());
				context.startActivity(intent);
			}
		}
	}
}
