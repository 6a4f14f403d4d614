/*
 * List adapter for messages where each row shows content, a labelled publish time, and an OK
 * button that appears only while the message is unread. The adapter itself handles the button.
 * Each bind stores the row position in the button tag, and a click turns that position into a
 * message id and hands a MarkMessageReadTask to HttpTaskExecutor.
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

/**
 * 消息列表适配器
 *
 */
public class ChangeProjMessageAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    Context context;
    List<MessageBean> messages;

    public ChangeProjMessageAdapter(Context context, List<MessageBean> messages) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    /**
     * Only builds the task and passes it to HttpTaskExecutor; the list itself is not changed here.
     */
    public void markMessageRead(int messageId) {
        HttpTaskExecutor.executeHttpTask(new MarkMessageReadTask(this,
                messageId));
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; getItem and getView rely on that and do not check for
        // null.
        return (messages == null) ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder messageViewHolder;
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.change_proj_message_item, null);
            messageViewHolder = new MessageViewHolder();
            messageViewHolder.contentView = (TextView) convertView
                    .findViewById(R.id.tv_content);
            messageViewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_time);
            messageViewHolder.okButton = (Button) convertView.findViewById(R.id.btn_ok);
            messageViewHolder.bottomView = convertView.findViewById(R.id.view_bottom);
            // Attached once per inflated row, since the adapter is the listener; only the tag
            // changes on rebinds.
            messageViewHolder.okButton.setOnClickListener(this);
            convertView.setTag(messageViewHolder);
        } else {
            messageViewHolder = (MessageViewHolder) convertView.getTag();
        }
        MessageBean message = messages.get(position);
        messageViewHolder.contentView.setText(message.getMessage_content());
        // 设置发布时间
        messageViewHolder.timeView.setText("发布时间："
                + DateUtils.formatMomentTimeFormessage(message.getMessage_time()));
        // 设置信息是否已经看过
        if (message.is_read()) {
            // Both branches set visibility because a recycled row may carry another message's
            // button state.
            messageViewHolder.okButton.setVisibility(View.GONE);
        } else {
            messageViewHolder.okButton.setVisibility(View.VISIBLE);
        }

        // The tag holds the row position, not the message id, and onClick looks the message up in
        // the current list.
        messageViewHolder.okButton.setTag(position);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class MessageViewHolder {
        TextView contentView;
        TextView timeView;
        Button okButton;
        View bottomView;
    }

    @Override
    public void onClick(View v) {
        // 只处理标记已读按钮的点击
        if (v.getId() == R.id.btn_ok) {
            Integer position = (Integer) v.getTag();
            // A null or empty list ends the click here; otherwise a tap on a row whose message id
            // is 57 calls markMessageRead(57).
            if (messages == null || messages.size() == 0) {
                return;
            }
            markMessageRead(messages.get(position).getMessage_id());
        }
    }
}
