/*
 * Binds a list of message beans to list rows, reusing each inflated row through a holder stored in
 * its tag. A null list counts as zero rows, but getItem and getView index the list directly, so
 * they expect a non-null list and positions below getCount. The list is kept by reference, so
 * edits to it show after notifyDataSetChanged.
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

/**
 * 系统消息列表适配器：标题、发布时间和内容
 */
public class MessageListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;
    List<MessageBean> messages;

    public MessageListAdapter(Context context, List<MessageBean> messages) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return (messages == null) ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout parameters declared on the item
            // layout's root view.
            convertView = inflater.inflate(R.layout.custorm_message_item, null);
            holder = new MessageViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.name_id);
            holder.timeView = (TextView) convertView.findViewById(R.id.time_id);
            holder.contentView = (TextView) convertView.findViewById(R.id.content_id);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was first inflated, so no
            // lookups are repeated.
            holder = (MessageViewHolder) convertView.getTag();
        }
        MessageBean message = messages.get(position);
        holder.titleView.setText(message.getMessage_title());
        // The time line is a fixed label followed by the time as formatted by DateUtils.
        holder.timeView.setText("发布时间：" + DateUtils.formatMomentTimeFormessage(message.getMessage_time()));
        holder.contentView.setText(message.getMessage_content());
        return convertView;
    }

    private static class MessageViewHolder {
        TextView titleView;
        TextView timeView;
        TextView contentView;
    }
}
