/*
 * Lists payment method names, each with a left icon chosen by keyword matching on the name. Four
 * fixed keywords are checked in order, and the first one the name contains selects its own
 * drawable resource. A name containing none of them gets a fifth drawable.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;

import java.util.ArrayList;

//支付方式listview
public class PayWayAdapter extends BaseAdapter {
	/**
	 * Held by reference; getItem returns the name at a position and getItemId returns the position
	 * itself.
	 */
	private ArrayList<String> payWays;
	private Activity activity;
	public PayWayAdapter(ArrayList<String> para, Activity act) {
		payWays = para;
		activity = act;
	}

	@Override
	public int getCount() {

		// A null list throws here.
		return payWays.size();
	}

	@Override
	public Object getItem(int position) {
		return payWays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so no state carries
		// over between positions. Passing the parent with false applies the parent's layout
		// parameters without attaching the row.
		View view = LayoutInflater.from(activity).inflate(
				R.layout.huizong_payway_item, parent, false);
		TextView textView = (TextView) view.findViewById(R.id.pay_title_id);
		textView.setText(payWays.get(position));
		// The first matching keyword wins, so a name containing two keywords gets the icon of the
		// earlier check.
		if(payWays.get(position).contains("微信")){
			Drawable drawable= activity.getResources().getDrawable(R.drawable.green_drawable_left);
			// setCompoundDrawables draws a drawable only within explicit bounds, so its minimum
			// width and height are set as the bounds first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(drawable, null, null, null);
		}else if(payWays.get(position).contains("支付宝")){
			Drawable drawable= activity.getResources().getDrawable(R.drawable.yellow_drawable_left);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(drawable, null, null, null);
		}else if(payWays.get(position).contains("银联")){
			Drawable drawable= activity.getResources().getDrawable(R.drawable.blue_drawable_left);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(drawable, null, null, null);
		}else if(payWays.get(position).contains("现金")){
			Drawable drawable= activity.getResources().getDrawable(R.drawable.red_drawable_left);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(drawable, null, null, null);
		}else{
			Drawable drawable= activity.getResources().getDrawable(R.drawable.greenl_drawable_left);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(drawable, null, null, null);
		}

		return view;
	}
}
