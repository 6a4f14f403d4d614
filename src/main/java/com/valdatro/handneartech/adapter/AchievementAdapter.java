/*
 * Feeds a ListView of AchievementInfo records in which row 0 is a header and every later row shows
 * one record's index, service time, item name, formatted tip price and card number. The list is
 * held by reference: addList appends into it, setList replaces it, and both refresh the view,
 * while getList returns that same list. Each row view keeps an AchievementViewHolder as its tag,
 * so a recycled row is rebound without looking up its TextViews again.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.AchievementInfo;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.StringUtils;

import java.util.ArrayList;

public class AchievementAdapter extends BaseAdapter
{
	private ArrayList<AchievementInfo> achievements;
	private Context context;
	
	
	public AchievementAdapter(ArrayList<AchievementInfo> achievements,Context context)
	{
		this.achievements = achievements;
		this.context = context;
	}
	
	//追加数据
	public void addList(ArrayList<AchievementInfo> achievements)
	{
		// When either list is null nothing is appended, but the refresh below still runs.
		if((achievements == null) || (this.achievements == null)) {
			
		}else {
			for(int k = 0; k < achievements.size(); k++){
				this.achievements.add(achievements.get(k));
			}
		}
	
		
		//刷新数据
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return achievements.size();
	}

	@Override
	public Object getItem(int position)
	{
		return achievements.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Position 0 has its own view type, so the header view is recycled only into the header
		// slot and every other position shares type 1.
		return position == 0 ? 0 : 1;
	}
	
	
	public ArrayList<AchievementInfo> getList()
	{
		return achievements;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AchievementViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.achieve_item,null);
			holder=new AchievementViewHolder();
			convertView.setTag(holder);
			holder.indexView = (TextView) convertView.findViewById(R.id.index_id);
			holder.cardNoView = (TextView) convertView.findViewById(R.id.card_no);
			holder.castMoneyView = (TextView) convertView.findViewById(R.id.cast_money);
			holder.projectView = (TextView) convertView.findViewById(R.id.proj_id);
			holder.serverTimeView = (TextView) convertView.findViewById(R.id.server_time);
		} else{
			holder = (AchievementViewHolder) convertView.getTag();
		}
		
		// The element at index 0 is never read, so the list's first entry only reserves the header
		// row; row 3 shows achievements.get(3) and is numbered "3".
		if(position != 0) {
			holder.indexView.setText(""+(position));
			
			holder.serverTimeView.setText(achievements.get(position).getService_time());
			holder.projectView.setText(achievements.get(position).getCommodity_name());
			holder.castMoneyView.setText(StringUtils.getStringForHtml(R.string.money_fomatlist, achievements.get(position).getTip_price()));
			holder.cardNoView.setText((achievements.get(position).getHand_card_no()));
		}else{
			// The header row only sets the card-number column, to StoragePaths.getTypeString2();
			// the other columns keep what the layout supplies.
			holder.cardNoView.setText(StoragePaths.getTypeString2());
		}
		
		return convertView;
	}


	public void setList(ArrayList<AchievementInfo> achievements) {
		this.achievements = achievements;
		notifyDataSetChanged();
	}
	
	
	
	public class AchievementViewHolder {
		TextView indexView;
		TextView serverTimeView;
		TextView projectView;
		TextView castMoneyView;
		TextView cardNoView;

	}

}
