/*
 * Fills a grid with one cell per position bean, showing its seat number and a state label on a
 * background picked by the state code. Each cell is inflated once, and its views are cached in a
 * ViewHolder stored as the view's tag. getItem returns the bean at the index, and getItemId
 * returns the index itself.
 */
package com.valdatro.handneartech.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.PositionSelectHavaStatuActivity;
import com.valdatro.handneartech.bean.PositionBean;
import com.valdatro.handneartech.utils.ScreenUtils;

import java.util.ArrayList;

public class PositionGridAdapter extends BaseAdapter {
	private int itemWidth;
	private final PositionSelectHavaStatuActivity activity;
	private final ArrayList<PositionBean> positions;
	public PositionGridAdapter(PositionSelectHavaStatuActivity activity, ArrayList<PositionBean> positions) {
		this.activity = activity;
		this.positions = positions;
	}

	@Override
	public int getCount() {
		// The positions list must not be null, since its size is read directly.
		return positions.size();
	}

	@Override
	public Object getItem(int position) {
		return positions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// 得到每个grid的空间宽度 间隔为3 2个间隔
		int screenWidth = ScreenUtils.getDisplayWidth(activity);
		int margin = ScreenUtils.dip2px(activity, 5);
		// One margin is taken off the screen width, the rest is split three ways, and a margin is
		// removed from each share. A 1080 px screen with a 15 px margin gives (1080 - 15) / 3 - 15
		// = 355 - 15 = 340 px; integer division drops any remainder.
		itemWidth = (screenWidth - margin) / 3 - margin;
		// A null convertView means a new cell is inflated; otherwise the cached holder is reused.
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.select_position_grid_item, null);
			holder.positionText = (TextView) convertView.findViewById(R.id.position_tv);
			holder.statusText = (TextView) convertView.findViewById(R.id.statu_tv);
			holder.contentLayout= (LinearLayout) convertView.findViewById(R.id.contentLayout);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.positionText.setText(positions.get(position).getSeat_no());
		//房间状态:0:空净;1:业务占用;2:预约锁定;3:待扫;4:维修;5:留房;6:休息;7:住房
		switch (positions.get(position).getState()) {
		case 0:
			holder.statusText.setText("空净");
			holder.contentLayout.setBackgroundResource(R.drawable.select_position_free_statu_bg);
			break;
		case 1:
			holder.statusText.setText("占用");
			holder.contentLayout.setBackgroundResource(R.drawable.select_position_free_statu_bg);
			break;
		case 2:
			holder.statusText.setText("锁定");
			holder.contentLayout.setBackgroundResource(R.drawable.select_position_free_statu_bg);
			break;
		case 3:
			holder.statusText.setText("待扫");
			holder.contentLayout.setBackgroundResource(R.drawable.select_position_unclear_statu_bg_selector);
			break;
		case 4:
			holder.statusText.setText("维修");
			holder.contentLayout.setBackgroundResource(R.drawable.select_position_free_statu_bg);
			break;
		case 5:
			holder.statusText.setText("留房");
			holder.contentLayout.setBackgroundResource(R.drawable.select_position_free_statu_bg);
			break;
		case 6:
			holder.statusText.setText("休息");
			holder.contentLayout.setBackgroundResource(R.drawable.select_position_rest_statu_bg);
			break;
		case 7:
			holder.statusText.setText("住房");
			holder.contentLayout.setBackgroundResource(R.drawable.select_position_stay_statu_bg);
			break;
		}
		return convertView;
	}
	
	public  static class ViewHolder{
		TextView positionText;
		TextView statusText;
		LinearLayout contentLayout;
	}
}
