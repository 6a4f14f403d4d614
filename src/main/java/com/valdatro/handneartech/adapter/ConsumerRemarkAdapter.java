/*
 * Shows consumer remark rows, each with a card number, date and content, on backgrounds that
 * alternate white and light gray by position. Rows are inflated once and reused through a holder
 * in their tag. The texts set on each bind are fixed literals, and the remark list only decides
 * how many rows appear.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ConsumerRemarkBean;

import java.util.List;

public class ConsumerRemarkAdapter extends BaseAdapter {
	private List<ConsumerRemarkBean> remarks;	
	int[] colors = new int[] { Color.rgb(255,255,255),Color.rgb(238,238,238)};	
	private LayoutInflater inflater;
	class ViewHolder
	{
		TextView cardNumber;
		TextView date;
		TextView content;
	}
	public ConsumerRemarkAdapter(Context ctx,List<ConsumerRemarkBean> list)
	{
		inflater = LayoutInflater.from(ctx);
		// getCount accepts a null list, but addItem and cleanAll need a non-null one.
		remarks=list;
	}
	
	public void addItem(List<ConsumerRemarkBean> list)
	{
		for(ConsumerRemarkBean item : list)
		{
			// Appends to the list passed to the constructor; the caller must notify the list view
			// to show the new rows.
			remarks.add(item);
		}
	}
	
	public void cleanAll()
	{
		remarks.clear();
	}
	
	@Override
	public int getCount() {
		return remarks==null?0:remarks.size();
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
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if(view == null)
		{
			view = inflater.inflate(R.layout.consumer_remark_item, null);
			holder= new ViewHolder();
			holder.cardNumber=(TextView)view.findViewById(R.id.tv_card_number);
			holder.date=(TextView)view.findViewById(R.id.tv_date);
			holder.content=(TextView)view.findViewById(R.id.tv_content);
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		
		holder.cardNumber.setText("2127");
		holder.date.setText("2015 12/22");
		holder.content.setText("页面都需要实现下拉刷新，上拉加载，每次加载最多拉取20条数据；");
		// This is set on every bind so a recycled row takes the shade of its new position: white
		// for even, gray for odd.
		view.setBackgroundColor(colors[i%2]);
		return view;
	}
}
