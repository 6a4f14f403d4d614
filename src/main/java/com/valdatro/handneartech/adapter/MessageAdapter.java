/*
 * Binds a list of message entries to rows showing a prefixed hand-card number, the message time
 * and its content. getView uses the holder pattern: a row is inflated and its three text views are
 * cached in its tag only when no recycled view is given, and every field is rebound on each call
 * so recycled rows show current data.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.BillMergeInfoBean;
import com.valdatro.handneartech.utils.DateUtils;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BillMergeInfoBean.MessageListEntity> messages;

    public MessageAdapter(ArrayList<BillMergeInfoBean.MessageListEntity> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Counts straight from the list given to the constructor, which is held by reference, so
        // changes to it show after notifyDataSetChanged.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.custom_collect_message_item, null);
            holder.cardNoView = (TextView) convertView.findViewById(R.id.card_no);
            holder.timeView = (TextView) convertView.findViewById(R.id.time_id);
            holder.contentView = (TextView) convertView.findViewById(R.id.content_id);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        holder.cardNoView.setText("锁牌号" + messages.get(position).getHand_card_no());
        holder.timeView.setText(DateUtils.formatMomentSpec(messages.get(position).getMessage_time(), "MM-dd HH:mm"));
        holder.contentView.setText(messages.get(position).getMessage_content());
        return convertView;
    }

    /**
     * Holds the three text views found once per inflated row so rebinding skips findViewById.
     */
    public class MessageViewHolder {
        public TextView cardNoView;
        public TextView timeView;
        public TextView contentView;
    }
}
