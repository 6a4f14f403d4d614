/*
 * Lists commodities with a checkbox, name, optional duration and price, and toggles a commodity's
 * selected flag when its row is tapped. Selection state lives on each bean rather than in the
 * adapter, so getView only reads isSelected. After a tap that is not refused, the tapped bean is
 * broadcast together with the fragment's commodity type id. In single-select mode an
 * OrderSelectProjectActivity host blocks a second choice, and an optional Handler receives the row
 * index. The handler, mode and hidden-checkbox setters should be called before rows are drawn or
 * tapped.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.OrderSelectProjectActivity;
import com.valdatro.handneartech.bean.CommodityBean;
import com.valdatro.handneartech.fragments.SelectProjectFragment;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.List;

public class CommodityListAdapter extends BaseAdapter implements
		View.OnClickListener {

	private Context context;
	private LayoutInflater inflater;
	private Handler handler;
	private List<CommodityBean> commodities;

	/**
	 * Defaults to single-select; setIsSingleSelect(false) sends taps down the multi-choice path in
	 * onClick.
	 */
	private boolean singleSelect = true;
	private int selectedIndex = -1;
	private Fragment fragment;
	/**
	 * When true, getView hides every row's checkbox, but the rows still take taps.
	 */
	private boolean hintCheck = false;

	public CommodityListAdapter(Context context, List<CommodityBean> commodities) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.commodities = commodities;
	}

	/**
	 * The fragment is only read to fill ServiceTypeId on the broadcast; a null fragment, or one
	 * that is not a SelectProjectFragment, sends -1.
	 */
	public CommodityListAdapter(Context context, List<CommodityBean> commodities, Fragment fragment) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.commodities = commodities;
		this.fragment = fragment;
	}

	class ViewHolder {
		ImageView checkImage;
		TextView nameText;
		TextView durationText;
		TextView priceText;
		View divider;
		RelativeLayout rootLayout;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return commodities == null ? 0 : commodities.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public boolean getIsHintCk(){
		return hintCheck;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The click listener is attached once per inflated row; the position it reads is re-tagged
		// on every bind below.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.select_project_item,
					null);
			viewHolder.checkImage = (ImageView) convertView
					.findViewById(R.id.img_select);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_project_name);
			viewHolder.durationText = (TextView) convertView
					.findViewById(R.id.tv_duration);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.tv_price);
			viewHolder.divider = convertView
					.findViewById(R.id.view_devider);
			viewHolder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.root_ll);
			viewHolder.rootLayout.setOnClickListener(this);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CommodityBean tmp = commodities.get(position);
		viewHolder.nameText.setText(tmp.getCommodity_name());
		// A duration of zero or less hides the text as INVISIBLE, which keeps its space so the row
		// layout stays the same.
		if (tmp.getDuration() > 0) {
			viewHolder.durationText.setVisibility(View.VISIBLE);
			viewHolder.durationText
					.setText("时长：" + tmp.getDuration() + "分钟");
		} else {
			viewHolder.durationText.setVisibility(View.INVISIBLE);
		}
		// The money sign is prefixed to a two-decimal pattern, so a price of 12.5 renders as the
		// sign followed by "12.50". String.format uses the default locale, so the decimal
		// separator can vary.
		viewHolder.priceText.setText(String.format(
				context.getResources().getString(R.string.money_sign) + "%.2f",
				tmp.getPrice()));

		if (tmp.isSelected()) {
			viewHolder.checkImage
					.setImageResource(R.drawable.icon_checkbox_checked);
		} else {
			viewHolder.checkImage
					.setImageResource(R.drawable.icon_checkbox_unchecked);
		}

		if (getIsHintCk()){
			viewHolder.checkImage.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.checkImage.setVisibility(View.VISIBLE);
		}

		// onClick reads this tag to find the tapped bean, so it must be set on every bind,
		// including recycled rows.
		viewHolder.rootLayout.setTag(position);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The view is the row's root layout, and its tag is the Integer position set in getView.
		Integer position = (Integer) v.getTag();
		if (singleSelect) {

			CommodityBean bean = commodities.get(position);
			boolean checked = bean.isSelected();
			// Deselecting is always allowed; selecting goes through the host check below.
			if (checked) {
				bean.setIsSelected(!checked);
				notifyDataSetChanged();
			} else {
				if (context instanceof OrderSelectProjectActivity){
					// When the host is OrderSelectProjectActivity, a non-empty selected list there
					// refuses the tap with a toast, and nothing is broadcast. Other hosts select
					// without this check.
					if (((OrderSelectProjectActivity)context).getmSelectedCommodities().size()>0){
						ToastUtils.showCustomMessage("只能选择一个项目");
						return;
					}
					bean.setIsSelected(!checked);
					notifyDataSetChanged();
				}else{
					bean.setIsSelected(!checked);
					notifyDataSetChanged();
				}
			}
			// The broadcast carries the bean after the toggle, so receivers see its new selected
			// state.
			if (context != null) {
				Intent intent = new Intent("com.valdatro.handneartech.select_commodity");
				Bundle bundle = new Bundle();
				bundle.putParcelable("commodityBean", bean);
				intent.putExtra("ServiceTypeId", (fragment != null && fragment instanceof SelectProjectFragment) ?
						((SelectProjectFragment) fragment).getmCommodityTypeId() : -1);
				intent.putExtras(bundle);
				context.sendBroadcast(intent);
			}
			// a screen that hands in a handler keeps the chosen row's index (-1: none)
			if (handler != null) {
				// Selecting row 3 sends what=3, and tapping it again sends -1.
				handler.sendEmptyMessage(bean.isSelected() ? position : -1);
			}
			notifyDataSetChanged();
		} else {
			// number of already selected non-commodity items (is_check == 0)
			int count = 0;
			// Outside OrderSelectProjectActivity the count stays 0, so the limit below never
			// blocks a tap.
			if (context instanceof OrderSelectProjectActivity){
				if (((OrderSelectProjectActivity) context).getmSelectedCommodities()!=null){
					for (int i = 0; i < ((OrderSelectProjectActivity) context).getmSelectedCommodities().size(); i++) {
						if (((OrderSelectProjectActivity) context).getmSelectedCommodities().get(i).getIs_check()==0){
							count++;
						}
						if (((OrderSelectProjectActivity) context).getmSelectedCommodities().get(i).getIs_check()==1){
						}
					}
				}
			}
			CommodityBean bean2 = commodities.get(position);
			boolean checked = bean2.isSelected();
			if (checked) {
				bean2.setIsSelected(!checked);
				notifyDataSetChanged();
			} else {
				// An unselected item with is_check 0 can be selected only if no is_check 0 item is
				// already in the activity's selected list; items with any other is_check value are
				// not limited.
				if (bean2.getIs_check() == 0) {
					if (count > 0) {
						ToastUtils.showCustomMessage("非商品类项目一次只能提交一个项目开单！");
						return;
					} else {
						bean2.setIsSelected(!checked);
						notifyDataSetChanged();
					}
				}else{
					bean2.setIsSelected(!checked);
					notifyDataSetChanged();
				}
			}
			// This sets the same value as the branch above, so the net effect of a tap that
			// reaches this point is a single toggle to !checked.
			bean2.setIsSelected(!checked);
			notifyDataSetChanged();

			if (context != null) {
				Intent intent = new Intent("com.valdatro.handneartech.select_commodity");
				Bundle bundle = new Bundle();
				// This is the same bean as bean2, read again after it was toggled.
				CommodityBean bean=commodities.get(position);
				bundle.putParcelable("commodityBean", bean);
				intent.putExtra("ServiceTypeId", (fragment != null && fragment instanceof SelectProjectFragment) ?
						((SelectProjectFragment) fragment).getmCommodityTypeId() : -1);
				intent.putExtras(bundle);
				context.sendBroadcast(intent);
			}
		}
	}

	/**
	 * The handler is only messaged on the single-select path.
	 */
	public void setHandler(Handler h) {
		this.handler = h;
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	public void setIsSingleSelect(boolean isSingle) {
		this.singleSelect = isSingle;
	}

	public void setIsHintCk(boolean hintCheck){
		this.hintCheck = hintCheck;
	}
}
