/*
 * Shows a ranking list of technicians with rank number, name, sex icon, class, state and type, in
 * one of two color schemes. The list can be appended to with addList or swapped with setList, and
 * getList hands back the same list object the adapter reads, so outside changes need
 * notifyDataSetChanged. Rows are recycled through a holder in the tag, and getView sets every
 * color, background and icon on each bind so nothing from a previous row remains.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.RankBean;
import com.valdatro.handneartech.utils.CachedImageLoader;

import java.util.ArrayList;

/**
 * 业绩适配器
 */
public class RankAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<RankBean> rankList;
	
	public RankAdapter(ArrayList<RankBean> rankList,Context context) {
		super();
		this.rankList = rankList;
		this.context = context;
	}

	public void addList( ArrayList<RankBean> list){
		
		// The null check sits in the loop condition, so a null list appends nothing but still
		// triggers a redraw.
		for(int i=0;list!=null&&i<list.size();i++){
			rankList.add(list.get(i));
		}
		
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return rankList.size();
	}

	@Override
	public Object getItem(int position) {
		return rankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Returns the adapter's own list, not a copy.
	 */
	public ArrayList<RankBean> getList(){
		return rankList;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RankViewHolder holder = null;
		if (convertView == null) {
			holder = new RankViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rank_item, null);
			holder.rankView = (TextView) convertView.findViewById(R.id.rand_id);
			holder.techView = (TextView) convertView.findViewById(R.id.tech_id);
			holder.typeView = (TextView) convertView.findViewById(R.id.type_id);
			holder.classView = (TextView) convertView.findViewById(R.id.class_id);
			holder.stateView = (TextView) convertView.findViewById(R.id.state_id);
			
			convertView.setTag(holder);
		}else {
			holder = (RankViewHolder) convertView.getTag();
		}
		// The rank number is converted with String.valueOf so setText gets text rather than an
		// int, which it would treat as a resource id.
		holder.rankView.setText( String.valueOf(rankList.get(position).getRank_num()));
		holder.techView.setText(rankList.get(position).getTech_name());
		// Sex 1 and 2 pick dark icons here; the non-highlighted branch below replaces them with
		// white ones, so only highlighted rows keep these.
		if(rankList.get(position).getSex()==1){
			Drawable drawable= context.getResources().getDrawable(R.drawable.my_icon_man1);
			// setCompoundDrawables draws nothing useful without bounds, so each drawable is sized
			// to its minimum width and height first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.techView.setCompoundDrawables(null, null, drawable, null);
		}else if(rankList.get(position).getSex()==2){
			Drawable drawable= context.getResources().getDrawable(R.drawable.my_icon_woman1);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.techView.setCompoundDrawables(null, null, drawable, null);
		}
		else{
			holder.techView.setCompoundDrawables(null, null, null, null);
		}
		holder.classView.setText(rankList.get(position).getTech_class());
		holder.stateView.setText(rankList.get(position).getTech_state());
		holder.typeView.setText(rankList.get(position).getTech_type());
		// Highlighted rows get black text on white; the rest get white text on the wheat item
		// color.
		if (rankList.get(position).isHighlight()) {
			holder.rankView.setTextColor(CachedImageLoader. GetColor(R.color.black));
			convertView.setBackgroundColor(CachedImageLoader.GetColor(R.color.white));
			holder.techView.setTextColor(CachedImageLoader. GetColor(R.color.black));
			holder.classView.setTextColor(CachedImageLoader. GetColor(R.color.black));
			holder.stateView.setTextColor(CachedImageLoader. GetColor(R.color.black));
			holder.typeView.setTextColor(CachedImageLoader. GetColor(R.color.black));
		} else {
			convertView.setBackgroundColor(CachedImageLoader.GetColor(R.color.wheat_item_color));
			holder.rankView.setTextColor(CachedImageLoader. GetColor(R.color.white));
			holder.techView.setTextColor(CachedImageLoader. GetColor(R.color.white));
			if(rankList.get(position).getSex()==1){
				Drawable drawable= context.getResources().getDrawable(R.drawable.male_white);
				drawable.setBounds(0, 0,  drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.techView.setCompoundDrawables(null, null, drawable, null);
			}else if(rankList.get(position).getSex()==2){
				Drawable drawable= context.getResources().getDrawable(R.drawable.female_white);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.techView.setCompoundDrawables(null, null, drawable, null);
			}
			else{
				holder.techView.setCompoundDrawables(null, null, null, null);
			}
			holder.classView.setTextColor(CachedImageLoader. GetColor(R.color.white));
			holder.stateView.setTextColor(CachedImageLoader. GetColor(R.color.white));
			holder.typeView.setTextColor(CachedImageLoader. GetColor(R.color.white));
		}
		return convertView;

	}

	/**
	 * Caches the five text views of a row; the fields are private but reachable because the holder
	 * is an inner class.
	 */
	class RankViewHolder {

		private TextView rankView;
		private TextView techView;
		private TextView classView;
		private TextView typeView;
		private TextView stateView;
	}
	
	/**
	 * 更新业绩列表
	 * @param list
	 */
	public void setList(ArrayList<RankBean> list){
		
		// Replaces the list reference rather than copying, so later changes through getList or
		// addList act on the passed list.
		rankList=list;
		notifyDataSetChanged();
	}

}
