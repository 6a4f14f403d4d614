/*
 * Lists clock messages, each row with its content, time, an OK button and a detail button. The
 * adapter itself listens to both buttons, which carry their row position in their tag. OK hands a
 * request to mark that message read to MessageReadStatusTask on HttpTaskExecutor. The detail
 * button opens UpDownManagerActivity. A read message's OK button is disabled, and only the last
 * row shows the bottom view.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.UpDownManagerActivity;
import com.valdatro.handneartech.bean.MessageBean;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpTaskExecutor;

import java.util.List;

public class UpclockMessageAdapter extends BaseAdapter implements View.OnClickListener {
	Context context;
	private LayoutInflater inflater;
	List<MessageBean> messages;

	public UpclockMessageAdapter(Context ctx, List<MessageBean> messages) {
		this.context = ctx;
		this.inflater = LayoutInflater.from(ctx);
		this.messages = messages;
	}

	/**
	 * Only hands the request to HttpTaskExecutor; nothing in messages changes in this method.
	 */
	public void markMessageRead(int messageId) {
		HttpTaskExecutor.executeHttpTask(new MessageReadStatusTask(this,
				messageId));
	}

	@Override
	public int getCount() {
		return (null == messages ? 0 : messages.size());
	}

	@Override
	public Object getItem(int position) {
		// Returns null here and 0 from getItemId for every row, so callers must read messages
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MessageHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.upclock_msg_item, null);

			holder = new MessageHolder();
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.okButton = (Button) convertView.findViewById(R.id.btn_ok);
			holder.detailButton = (Button) convertView
					.findViewById(R.id.btn_detail);
			holder.bottomView = convertView.findViewById(R.id.view_bottom);

			// Listeners are set once, when the row is inflated; recycled rows keep them, and only
			// their position tags are refreshed below.
			holder.okButton.setOnClickListener(this);
			holder.detailButton.setOnClickListener(this);

			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		MessageBean bean = messages.get(position);
		holder.contentText.setText(bean.getMessage_content());
		holder.timeText.setText(DateUtils
				.formatMomentTimeFormessage(bean.getMessage_time()));
		if (bean.is_read()) {
			holder.okButton.setEnabled(false);
		} else {
			holder.okButton.setEnabled(true);
		}
		// Only the final row shows the bottom view, for example position 4 of 5 messages. Other
		// rows hide it, which also resets recycled rows.
		if(position==messages.size()-1){
			holder.bottomView.setVisibility(View.VISIBLE);
		}else{
			holder.bottomView.setVisibility(View.GONE);
		}

		// 给按钮打上所在行的标记
		int mPosition = position;
		// The tags are set on every bind, so a recycled row's buttons report their current
		// position rather than an old one.
		holder.okButton.setTag(mPosition);
		holder.detailButton.setTag(mPosition);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			Integer position = (Integer) v.getTag();

			// Skips a null or empty list; the position comes from the tag that getView set.
			if (messages != null && messages.size() != 0) {
				MessageBean bean = messages.get(position);
				markMessageRead(bean.getMessage_id());
			}
		} else if (v.getId() == R.id.btn_detail) {
			// Opens the manager screen without extras, whichever row was tapped.
			Intent i = new Intent(context, UpDownManagerActivity.class);
			context.startActivity(i);
		}

	}

	private static class MessageHolder {
		TextView contentText;
		TextView timeText;
		Button okButton;
		Button detailButton;
		View bottomView;
	}
}
