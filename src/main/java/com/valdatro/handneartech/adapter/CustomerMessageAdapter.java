/*
 * List adapter for customer messages, where each row shows the bean's hand card number, message
 * time and content. It uses the view-holder pattern. A row is inflated and its three text views
 * looked up only when no recycled view is offered, and the holder is kept in the view's tag so
 * recycled rows skip the lookups.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CustomerMessageBean;

import java.util.List;

public class CustomerMessageAdapter extends BaseAdapter {
    private List<CustomerMessageBean> list;
    private Context context;

    /**
     * Caches one row's three text views and is stored as that row view's tag.
     */
    class ViewHolder {
        //名字
        TextView nameText;
        //时间
        TextView timeText;
        //内容
        TextView contentText;
    }

    public CustomerMessageAdapter(Context context, List<CustomerMessageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reads the list reference given to the constructor, so caller changes to that list appear
        // once notifyDataSetChanged is called.
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.custorm_message_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_id);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_id);
            holder.contentText = (TextView) convertView.findViewById(R.id.content_id);
            convertView.setTag(holder);
        } else {
            // A recycled view must carry the ViewHolder set above, or this cast fails.
            holder = (ViewHolder) convertView.getTag();
        }

        // All three fields are set on every bind, so a recycled row never keeps a previous item's
        // text.
        holder.nameText.setText(list.get(position).getHand_card_no());
        holder.timeText.setText(list.get(position).getMessage_time());
        holder.contentText.setText(list.get(position).getMessage_content());

        return convertView;
    }
}
