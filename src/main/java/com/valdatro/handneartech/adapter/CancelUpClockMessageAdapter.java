/*
 * List adapter that renders each MessageBean as a row with its content and a labelled, formatted
 * publish time. Rows are inflated once and reused through a view holder kept in the row tag. The
 * caller's list reference is used as is, so edits to it appear after the caller notifies the
 * adapter.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.MessageBean;
import com.valdatro.handneartech.utils.DateUtils;

import java.util.List;

public class CancelUpClockMessageAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<MessageBean> messages;

	public CancelUpClockMessageAdapter(Context context, List<MessageBean> datas) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.messages = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView are not asked for any position.
		return (messages == null) ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		// No null check here; it relies on getCount having reported this position.
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		if (convertView == null) {
			holder = new MessageViewHolder();
			convertView = inflater.inflate(R.layout.cancel_upclock_msg_item, null);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.dividerView = convertView.findViewById(R.id.view_bottom);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		
		MessageBean message = messages.get(position);
		holder.contentView.setText(message.getMessage_content());
		// Prefixes the label 发布时间： to the time formatted by DateUtils.
		holder.timeView.setText("发布时间："+DateUtils.formatMomentTimeFormessage(message.getMessage_time()));
		return convertView;
	}
	
	private static class MessageViewHolder {
		TextView contentView;
		TextView timeView;    //发布时间
		View dividerView;
	}
}
