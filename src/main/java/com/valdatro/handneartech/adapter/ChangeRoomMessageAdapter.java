/*
 * Renders MessageBean rows with content, a labelled publish time and an OK button shown only for
 * unread messages, and acts as that button's click listener. A click reads the row position from
 * the button tag, looks up that message's id, and starts a ChangeRoomMessageReadTask through
 * HttpTaskExecutor.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.MessageBean;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpTaskExecutor;

import java.util.List;

public class ChangeRoomMessageAdapter extends BaseAdapter implements View.OnClickListener {

	private static class MessageViewHolder {
		TextView contentText;
		TextView timeText;
		Button okButton;
		View bottomView;
	}

	Context	context;
	private LayoutInflater inflater;
	List<MessageBean> messages;

	public ChangeRoomMessageAdapter(Context paramContext, List<MessageBean> messages) {
		inflater = LayoutInflater.from(paramContext);
		this.messages = messages;
		this.context = paramContext;
	}
	
	public void markMessageRead(int pMessageId){
		HttpTaskExecutor.executeHttpTask(new ChangeRoomMessageReadTask(this, pMessageId));
	}

	@Override
	public int getCount() {
		// A null list means zero rows, so getItem and getView are not reached for it.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return messages.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		MessageViewHolder holder;
		MessageBean bean;

		if (paramView == null) {
			paramView = inflater.inflate(R.layout.change_room_message_item, null);
			holder = new MessageViewHolder();

			holder.contentText = (TextView) paramView.findViewById(R.id.tv_content);
			holder.timeText = (TextView) paramView.findViewById(R.id.tv_time);
			holder.okButton = (Button) paramView.findViewById(R.id.btn_ok);
			holder.bottomView = paramView.findViewById(R.id.view_bottom);

			paramView.setTag(holder);

		} else {
			holder = (MessageViewHolder) paramView.getTag();
		}

		// The position tag is refreshed on every bind, so a recycled button points at its current
		// row.
		holder.okButton.setTag(paramInt);
		bean = messages.get(paramInt);
		holder.contentText.setText(bean.getMessage_content());
		holder.timeText.setText("发布时间："+DateUtils.formatMomentTimeFormessage(bean.getMessage_time()));
		// Both visibility states are set because recycled rows keep the previous message's state.
		if (bean.is_read()) {
			holder.okButton.setVisibility(View.GONE);
		} else {
			holder.okButton.setVisibility(View.VISIBLE);
		}
		// Set on every bind, but it is the same adapter instance each time.
		holder.okButton.setOnClickListener(this);
		return paramView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.btn_ok: {//处理换房消息的确认按钮
				Integer index = (Integer) v.getTag();
				// A null or empty list ends the click without sending a request.
				if(null == messages || messages.size() == 0){
					break;
				}
				markMessageRead(messages.get(index).getMessage_id());
				break;
			}
		
			default: {
				break;
			}
		
		}
	}
}
