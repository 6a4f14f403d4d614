/*
 * Feeds a list view with one row per appointment bean, showing its leave time, phone and a status
 * label. getView inflates a row once, caches its three text views in a holder stored as the view's
 * tag, and reuses them when the list hands back a recycled row. The list is kept by reference and
 * not copied, so the caller's list is the adapter's data.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.TechAppointmentBean;

import java.util.List;

public class AppointmentListAdapter extends BaseAdapter implements
		View.OnClickListener {
	private final List<TechAppointmentBean> appointments;
	private int[] rowColors = { R.color.item_light_gray_bg_color, R.color.white };
	private Context context;
	private LayoutInflater inflater;

	public AppointmentListAdapter(Context context,List<TechAppointmentBean> appointments) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.appointments=appointments;
	}

	/**
	 * Caches the row's text views so a recycled row skips the findViewById lookups.
	 */
	static private class ViewHolder {
		TextView dateText; // 预约日期
		TextView typeText; // 预约类型
		TextView mobileText; // 移动电话
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return appointments == null ? 0 : appointments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no recycled row is available; otherwise the holder saved by an
		// earlier call is read back from the tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.new_appointment_item, null);
			holder = new ViewHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
			holder.mobileText = (TextView) convertView
					.findViewById(R.id.tv_mobile);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TechAppointmentBean item =appointments.get(position);

		// Only a phone value of exactly "0000" is shown as "--". A null phone does not match and
		// falls to the else branch.
		if (TextUtils.equals(item.getTelephone(),"0000")){
			holder.mobileText.setText("--");
		}else{
			holder.mobileText.setText(item.getTelephone());
		}
		// Every field is set on each call, because a recycled row still holds the texts of the
		// item it showed before.
		holder.dateText.setText(item.getLeaveTime());

		// Only codes 1–4 have labels. Any other code shows an empty label.
		switch (item.getStatus_code()){
			case 1:
				holder.typeText.setText("待留牌");
				break;
			case 2:
				holder.typeText.setText("留牌中");
				break;
			case 3:
				holder.typeText.setText("已完成");
				break;
			case 4:
				holder.typeText.setText("已取消");
				break;
			default:
				holder.typeText.setText("");
				break;
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			v.getTag();
		} else if (v.getId() == R.id.btn_cancel) {

		}
	}
}
