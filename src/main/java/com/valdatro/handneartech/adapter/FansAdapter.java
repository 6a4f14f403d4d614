/*
 * Shows a list of followers: each row loads an avatar and fills three text lines with the
 * nickname, a sex/age/place summary and the time of the follow. addItem appends, setItem replaces
 * and deleteItem removes by position, each followed by a redraw. The list passed to the
 * constructor is the one held and changed.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.FansItemBean;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FansAdapter extends BaseAdapter{
	
	private Context context;
	
	private ArrayList<FansItemBean> fans = new ArrayList<FansItemBean>();
	
	public FansAdapter(Context context,ArrayList<FansItemBean> fans){
		this.context = context;
		this.fans = fans;
	}
	
	public void addItem(ArrayList<FansItemBean> nFans){	
		for(int i = 0; i < nFans.size(); i++){
			fans.add(nFans.get(i));
		}
		notifyDataSetChanged();		
	}
	
	public void deleteItem(int position){	
		// Returns without change on an empty list or a negative position.
		if(fans.size() <= 0 || position < 0){
			return ;
		}
		
		fans.remove(position);
		
		notifyDataSetChanged();	
	}

	public void setItem(ArrayList<FansItemBean> nFans){
		// A null list leaves the current rows untouched and skips the redraw.
		if(nFans == null){
			
		}else{
			fans.clear();
			for(int i = 0; i < nFans.size(); i++){
				fans.add(nFans.get(i));
			}
			notifyDataSetChanged();	
		}				
	}
	
	@Override
	public int getCount() {
		return fans.size();
	}

	@Override
	public Object getItem(int position) {
		return fans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			
		FansViewHolder holder = null;
		View view;
		
		String upStr = "";
		String middStr = "";
		String downStr = "";
		if(convertView == null){
			holder = new FansViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.fans_list_item, null);
			holder.iconView = (ImageView) view.findViewById(R.id.fans_icon);
			holder.upText = (TextView)view.findViewById(R.id.up_text);
			holder.middleText = (TextView)view.findViewById(R.id.middle_text);
			holder.downText = (TextView)view.findViewById(R.id.down_text);
			view.setTag(holder);
		}else{
			holder = (FansViewHolder) convertView.getTag();
			view = convertView;			
		}
		
		try{   
			// The context is cast to Activity here, so the adapter must be built with one; a
			// failed cast is caught below and leaves all three lines empty.
			CachedImageLoader.loadImageBitmap((Activity) context, fans.get(position).getUser_icon(), holder.iconView, R.drawable.icon_default_avatar, ImageOptions.getInstance());
			upStr = fans.get(position).getNick_name();	
			// Sex code 0 reads 男 and any other code 女; an empty province or city is dropped with
			// its slash, so sex 0, age 30, no province and city C give 男/30岁/C.
			middStr = (fans.get(position).getSex_code() == 0?"男":"女") + "/" +String.valueOf(fans.get(position).getAge()) + "岁" + "/" +
					(fans.get(position).getProvince().equals("") ? "":(fans.get(position).getProvince()+"/")) + (fans.get(position).getCity().equals("") ? "":(fans.get(position).getCity()));		
			String dateString = fans.get(position).getFavorite_time();
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String inputString = "";
			try {
			    // Reparses the yyyy-MM-dd HH:mm:ss time and reformats it as two-digit year,
			    // unpadded month, day, hour and minute; a parse failure leaves the time blank in
			    // the third line.
			    Date date = format1.parse(dateString);
			    format1.applyPattern("yy/M/dd HH:mm");
			    inputString = format1.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			downStr = "TA"+"  " + inputString + "分关注了你";		    
		}catch(Exception e){
			e.printStackTrace();
		}	
		
		holder.upText.setText(upStr);
		holder.middleText.setText(middStr);
		holder.downText.setText(downStr);
		
		return view;
	}
	
	private class FansViewHolder{
		ImageView iconView;
		TextView upText;
		TextView middleText;
		TextView downText;
	}
	
}
