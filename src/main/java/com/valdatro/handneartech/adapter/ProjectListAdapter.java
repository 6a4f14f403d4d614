/*
 * Lists selectable projects with name, optional duration and price, and tracks which ones are
 * chosen. In single-select mode the choice is one index held by the adapter and reported to a
 * Handler. In multi-select mode each bean's own selected flag is toggled. getView draws the
 * checkbox from whichever of the two applies, so switching modes changes which state is shown.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.SelectProjListBean;

import java.text.DecimalFormat;
import java.util.List;

public class ProjectListAdapter extends BaseAdapter implements View.OnClickListener {

	private Handler handler;

	private int initialIndex = -1;
	private final Activity activity;
	private final List<SelectProjListBean> projects;

	private boolean singleSelect = true;
	private int selectedIndex = -1;
	/**
	 * Always shows two decimals and at least one integer digit, so 5 becomes "5.00" and 0.5
	 * becomes "0.50".
	 */
	private DecimalFormat priceFormat=new DecimalFormat("#0.00");
	
	public ProjectListAdapter(Activity activity, List<SelectProjListBean> projects) {
		this.activity = activity;
		this.projects = projects;
	}

	@Override
	public int getCount() {
		return projects.size();
	}

	@Override
	public Object getItem(int position) {
		return projects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		public TextView nameText;
		public TextView priceText;
		public TextView durationText;
		public ImageView selectImage;
		public RelativeLayout rootLayout;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.selectproj_list_item, parent, false);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.durationText = (TextView) convertView.findViewById(R.id.tv_duration);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_project_name);
			holder.selectImage = (ImageView) convertView.findViewById(R.id.img_select);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_root);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener is set on every bind and the position is re-tagged below, so a recycled row
		// reports its current position.
		holder.rootLayout.setOnClickListener(this);
		SelectProjListBean bean =projects.get(position);
		holder.nameText.setText(bean.getProjectname());
		// In single-select mode a row shows as checked only when it is at selectedIndex; in
		// multi-select mode the bean's own flag decides.
		holder.selectImage.setImageResource((singleSelect ? position == selectedIndex : bean.isSelected())
				? R.drawable.icon_checkbox_checked : R.drawable.icon_checkbox_unchecked);
		if (bean.getTime() > 0) {
			holder.durationText.setVisibility(View.VISIBLE);
			holder.durationText.setText(bean.getTime() + "分钟");
		} else {
			// GONE removes the duration's space, so a row without a duration closes up.
			holder.durationText.setVisibility(View.GONE);
		}
		holder.priceText.setText(String.format(
				AppLoader.getInstance().getString(R.string.money_sign)+priceFormat.format(bean.getPrice())));
		holder.rootLayout.setTag(position);
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		// The tag is the Integer position set in getView.
		Integer position = (Integer) v.getTag();
		if (singleSelect) {
			// In single-select mode taps are ignored until setHandler has been called.
			if (handler != null) {
				// Tapping the selected row again clears it. With row 2 selected, a tap on row 2
				// sends what=-1, and a later tap on row 4 sends what=4.
				if (selectedIndex == position) {
					selectedIndex = -1;
				} else {
					selectedIndex = position;
				}
				Message msg = new Message();
				msg.what = selectedIndex;
				handler.sendMessage(msg);
				notifyDataSetChanged();
			}
		} else {
			// Multi-select only flips the bean's flag and redraws; no handler message is sent.
			SelectProjListBean bean =projects.get(position);
			boolean checked = bean.isSelected();
			if (checked) {
				bean.setSelected(!checked);
				notifyDataSetChanged();
			} else {
				bean.setSelected(!checked);
				notifyDataSetChanged();
			}
		}

	}

	public void setHandler(Handler h) {
		this.handler = h;
	}

	public void setIsSingleSelect(boolean isSingle) {
		this.singleSelect = isSingle;
	}

}
