/*
 * Lists appointment messages, each row showing the message text, its formatted time, an OK button
 * and a Detail button. Both buttons use this adapter as their click listener and carry their row
 * position as a tag, so onClick looks up the MessageBean by position. OK sends a read request
 * through MessageReadTask. Detail starts AppointmentDetailActivity for a result, so the context
 * passed in must be an Activity for that cast to succeed.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.AppointmentDetailActivity;
import com.valdatro.handneartech.bean.MessageBean;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpTaskExecutor;

import java.util.List;

public class AppointmentMessageAdapter extends BaseAdapter implements
		View.OnClickListener {
	private LayoutInflater inflater;
	Context context;
	List<MessageBean> messages;

	public AppointmentMessageAdapter(Context context,
			List<MessageBean> messages) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.messages = messages;
	}

	/**
	 * The task gets this adapter as its owner, so its callback can reach the adapter's context and
	 * post back to the main looper.
	 */
	public void markMessageRead(int messageId) {
		HttpTaskExecutor.executeHttpTask(new MessageReadTask(AppointmentMessageAdapter.this, messageId));
	}

	@Override
	public int getCount() {
		// A null list is shown as zero rows rather than failing.
		return messages == null ? 0 : messages.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		AppointmentHolder holder;

		// Views are looked up and listeners registered only when a row is first inflated; a
		// recycled row reuses its holder and is just rebound below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.appointment_msg_item, null);
			holder = new AppointmentHolder();
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.okButton = (Button) convertView.findViewById(R.id.btn_ok);
			holder.detailButton = (Button) convertView
					.findViewById(R.id.btn_detail);
			holder.bottomView = convertView.findViewById(R.id.view_bottom);
			holder.okButton.setOnClickListener(this);
			holder.detailButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (AppointmentHolder) convertView.getTag();
		}

		MessageBean bean = messages.get(position);
		holder.contentView.setText(bean.getMessage_content());
		holder.timeView.setText(DateUtils.formatMomentTimeFormessage(bean
				.getMessage_time()));

		// The enabled state is set in both branches because a recycled row would otherwise keep
		// the state of the message it showed before.
		if (bean.is_read()) {
			holder.okButton.setEnabled(false);
		} else {
			holder.okButton.setEnabled(true);
		}

		// Tags are refreshed on every bind so a click resolves the message the row shows now, not
		// the one it was inflated for.
		holder.okButton.setTag(position);
		holder.detailButton.setTag(position);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			Integer tag = (Integer) v.getTag();
			MessageBean bean = messages.get(tag);
			markMessageRead(bean.getMessage_id());
		} else if (v.getId() == R.id.btn_detail) {
			int tag = (Integer) v.getTag();
			MessageBean bean = messages.get(tag);
			Intent intent = new Intent(context, AppointmentDetailActivity.class);
			// The message's object value travels as ORDER_ID, and the activity is started with
			// request code 0.
			intent.putExtra("ORDER_ID", bean.getMessage_object());
			((Activity) context).startActivityForResult(intent,
					0);
		}
	}

	/**
	 * Caches the child views found once per inflated row, so rebinding skips findViewById.
	 */
	private static class AppointmentHolder {
		TextView contentView;
		TextView timeView;
		Button okButton;
		Button detailButton;
		View bottomView;
	}
}
