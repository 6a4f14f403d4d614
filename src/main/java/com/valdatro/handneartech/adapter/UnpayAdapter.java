/*
 * Lists unpaid items by name, either plain or with a check box, chosen by the checkable flag given
 * to the constructor.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.UnpayItemBean;

import java.util.ArrayList;

public class UnpayAdapter extends BaseAdapter
{

	public UnpayAdapter(ArrayList<UnpayItemBean> items, Activity activity) {
		super();
		this.items = items;
		this.activity = activity;
	}
	public UnpayAdapter(ArrayList<UnpayItemBean> items, Activity activity,
			int checkable) {
		super();
		this.items = items;
		this.activity = activity;
		this.checkable=checkable;
	}
	private ArrayList<UnpayItemBean> items;
	private Activity activity;
	/**
	 * Defaults to 0, the plain layout; only the value 1 selects the check-box layout.
	 */
	private int checkable = 0;
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		if(checkable == 1) {
			// Each call inflates a new row, passing the parent with attach false so the layout
			// parameters come from the parent without adding the row to it.
			row = LayoutInflater.from(activity).inflate(R.layout.unpay_list_item2, parent, false);
			TextView temp = (TextView) row.findViewById(R.id.unpay_tv_id);
			temp.setText(items.get(position).getName());
			CheckBox temp2 = (CheckBox) row.findViewById(R.id.unpay_ck_id);
			// The check box state is taken from the item's isCheck value on every bind.
			temp2.setChecked((items.get(position).getIsCheck()));
		}
		else {
			row = LayoutInflater.from(activity).inflate(R.layout.unpay_list_item, parent, false);
			TextView temp = (TextView) row.findViewById(R.id.unpay_tv_id);
			temp.setText(items.get(position).getName());
		}
		return row;
	}

	

}
