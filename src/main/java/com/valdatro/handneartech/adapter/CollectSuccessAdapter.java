/*
 * Feeds an expandable list in which each group is one CollectSuccessBean showing its card code,
 * and each child is one entry of that bean's order list showing service title, quantity, real
 * price and a fixed paid label. Group and child rows are inflated fresh on every call and looked
 * up by position in the shared groups list, so that list must not change without notifying the
 * adapter. The current-expanded index is only stored and returned here; callers decide what it
 * means.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CollectSuccessBean;

import java.util.List;

public class CollectSuccessAdapter extends BaseExpandableListAdapter
{

	public CollectSuccessAdapter(Context context,
			List<CollectSuccessBean> groups) {
		super();
		this.context = context;
		this.groups = groups;
	}
	String currencySymbol;
	private Context context;
	private final List<CollectSuccessBean> groups;
	/**
	 * Starts at 0 and is read and written only through getmCurrentExpande and setmCurrentExpande.
	 */
	private int currentExpanded = 0;
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getOrderlist().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions and hasStableIds returns false, so an id only identifies a row
		// until the lists change.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
			View itemView = LayoutInflater.from(context).inflate(
					R.layout.collect_success_iner_rv_item, null);
			CollectSuccessBean.CollectSuccessInnerBean orderlist = groups
					.get(groupPosition).getOrderlist().get(childPosition);
			
			TextView mProNameTv, mNumTv, mPriceTv, mPayStateTv;
			mProNameTv = (TextView) itemView.findViewById(R.id.proj_name_tv);
			mNumTv =  (TextView) itemView.findViewById(R.id.num_tv);
			mPriceTv = (TextView) itemView.findViewById(R.id.price_tv);
			mPayStateTv = (TextView) itemView.findViewById(R.id.pay_state_tv);
			
			mProNameTv.setText(orderlist.getServicetitle());
			mNumTv.setText("x " + orderlist.getBuynum());
			// The field is overwritten on each child bind before use, so any value set from
			// outside is replaced.
			currencySymbol = "￥";
			mPriceTv.setText(currencySymbol + " " + orderlist.getRealprice());
			
			mPayStateTv.setText("已付");
			
			// Only the last child of a group shows the wide divider and hides the thin line; for
			// an order list of size 3, child 2 gets the divider and children 0 and 1 get the line.
			if (childPosition == groups.get(groupPosition).getOrderlist().size() - 1) {
				itemView.findViewById(R.id.divider_line_id).setVisibility(View.VISIBLE);
				itemView.findViewById(R.id.line).setVisibility(View.GONE);
			} else {
				itemView.findViewById(R.id.divider_line_id).setVisibility(View.GONE);
				itemView.findViewById(R.id.line).setVisibility(View.VISIBLE);
			}
			
			if (-2 == orderlist.getServiceclass()) {
				// 仅服务类别为 -2 时显示数量
				mNumTv.setVisibility(View.VISIBLE);
				
			} else {
				mNumTv.setVisibility(View.GONE);
			}
			return itemView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getOrderlist().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.collect_success_recycler_item, null);
		CollectSuccessBean groups2 = groups.get(groupPosition);
		TextView mNumberTv;
		mNumberTv = (TextView) itemView.findViewById(R.id.card_no);
		
		mNumberTv.setText(groups2.getLcardcode());
		
		return itemView;
	}

	public int getmCurrentExpande() {
		return currentExpanded;
	}

	public void setmCurrentExpande(int currentExpanded) {
		this.currentExpanded = currentExpanded;
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
