/*
 * ListView adapter for DownupCompletedBean records, each filling one row of ten TextViews.
 * addAdapter appends to the current list and setAdapter swaps in a new one; both refresh the list.
 * getView reuses rows through a holder kept in the view tag, then copies the bean's shop, card,
 * times, room, project and type fields into the views.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.DownupCompletedBean;

import java.util.ArrayList;

public class DownupCompletedAdapter extends BaseAdapter {

    /**
     * Shared with the caller by reference; addAdapter appends into this same list.
     */
    private ArrayList<DownupCompletedBean> items;
    private Context context;

    public void addAdapter(ArrayList<DownupCompletedBean> list) {
        // Items are added one at a time and the list is refreshed once at the end.
        for (int i = 0; i < list.size(); i++) {
            items.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    public DownupCompletedAdapter(ArrayList<DownupCompletedBean> items,
                                  Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        DownupViewHolder holder = null;
        // A new row inflates the layout and caches its ten lookups in a DownupViewHolder tag; a
        // recycled row reads them back.
        if (convertView == null) {
            holder = new DownupViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.downup_completed_item, null);
            holder.shopNameView = (TextView) view.findViewById(R.id.shop_name);
            holder.cardNumView = (TextView) view.findViewById(R.id.card_num);
            holder.clockTypeView = (TextView) view
                    .findViewById(R.id.clock_type_id);
            holder.orderTimeView = (TextView) view
                    .findViewById(R.id.order_time);
            holder.downTimeView = (TextView) view.findViewById(R.id.down_time);
            holder.roomNumView = (TextView) view.findViewById(R.id.room_num);
            holder.serverProjView = (TextView) view
                    .findViewById(R.id.server_proj);
            holder.serverTimeView = (TextView) view
                    .findViewById(R.id.server_time);
            holder.upTimeView = (TextView) view.findViewById(R.id.up_time);
            holder.serviceTypeView = (TextView) view.findViewById(R.id.service_type_id);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DownupViewHolder) view.getTag();
        }
        holder.shopNameView.setText(items.get(position).getShopName());
        holder.cardNumView.setText(items.get(position).getCardNum());
        // Service type 0 makes the clock type view INVISIBLE, which keeps its space. Any other
        // value shows it. Its text is never set here, so it shows whatever the layout holds.
        if (items.get(position).getService_type() == 0) {
            holder.clockTypeView.setVisibility(View.INVISIBLE);
        } else {
            holder.clockTypeView.setVisibility(View.VISIBLE);
        }
        holder.orderTimeView.setText(items.get(position).getCreateTime());
        holder.downTimeView
                .setText(items.get(position).getDownClock_time());
        holder.roomNumView.setText(items.get(position).getPosition_no());
        holder.serverProjView.setText(items.get(position).getService_proj());
        holder.serverTimeView.setText(items.get(position).getService_time());
        holder.upTimeView.setText(items.get(position).getUpClock_time());
        // The clock type string goes into serviceTypeView, not clockTypeView.
        holder.serviceTypeView.setText(items.get(position).getClock_type());


        return view;
    }

    class DownupViewHolder {
        TextView shopNameView;
        TextView cardNumView;
        TextView clockTypeView;
        TextView orderTimeView;
        TextView downTimeView;
        TextView roomNumView;
        TextView serverProjView;
        TextView serverTimeView;
        TextView upTimeView;
        TextView serviceTypeView;
    }

    /**
     * Swaps the list reference, so later addAdapter calls append to this new list.
     */
    public void setAdapter(ArrayList<DownupCompletedBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
