/*
 * ListView adapter for a list of DepositListBean options, showing each one's name and price in a
 * recycled row. Rows whose status is 0 are drawn with grey colours and made non-clickable. All
 * other rows get the list selector background and a DepositSelectListener built with this adapter
 * and the row position. The ProjectSelectListener passed in is kept in a package-visible field.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.DepositListBean;
import com.valdatro.handneartech.widget.ProjectSelectListener;

import java.util.ArrayList;

/**
 * 押金费用选择列表
 *
 */
public class DepositListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Stored, not copied; getCount and getView read it live.
     */
    ArrayList<DepositListBean> deposits;
    ProjectSelectListener listener;

    public DepositListAdapter(Activity activity,
                              ArrayList<DepositListBean> deposits, ProjectSelectListener listener) {
        super();
        this.activity = activity;
        this.deposits = deposits;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return deposits.size();
    }

    @Override
    public Object getItem(int position) {
        return deposits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On first use the holder is stored in the view's tag; a recycled convertView gives it
        // back, so findViewById runs only once per view.
        DepositViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new DepositViewHolder();
            // Inflating against parent without attaching lets the row pick up the list's layout
            // params.
            view = LayoutInflater.from(activity).inflate(
                    R.layout.deposit_cast_listitem, parent, false);
            holder.itemView = view;
            holder.priceView = (TextView) view.findViewById(R.id.price_id);
            holder.nameView = (TextView) view.findViewById(R.id.name_id);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DepositViewHolder) view.getTag();
        }

        // Both branches set background, colours and clickability explicitly, because a recycled
        // view still carries the previous row's look.
        if (deposits.get(position).getStatus() == 0) {
            holder.itemView.setClickable(false);
            holder.itemView
                    .setBackgroundColor(com.valdatro.handneartech.utils.CachedImageLoader
                            .GetColor(R.color.appointment_dividers_color));
            holder.nameView
                    .setTextColor(com.valdatro.handneartech.utils.CachedImageLoader
                            .GetColor(R.color.customer_message_time_color));
            holder.priceView
                    .setTextColor(com.valdatro.handneartech.utils.CachedImageLoader
                            .GetColor(R.color.customer_message_time_color));
            holder.nameView.setText(deposits.get(position).getName());
            // This branch joins symbol and price with no space and skips the negative check. For
            // example, "¥" and 50 give "¥50" here but "¥ 50" in the other branch.
            holder.priceView.setText(deposits.get(position).getSymbol()
                    + deposits.get(position).getPrice());

        } else {
            holder.itemView.setClickable(true);
            holder.itemView
                    .setBackgroundResource(R.drawable.list_item_selector);
            holder.nameView.setTextColor(com.valdatro.handneartech.utils.CachedImageLoader
                    .GetColor(R.color.shallow_black));
            holder.priceView.setTextColor(com.valdatro.handneartech.utils.CachedImageLoader
                    .GetColor(R.color.shallow_black));
            holder.nameView.setText(deposits.get(position).getName());
            // A negative price leaves the price text blank.
            if (deposits.get(position).getPrice() < 0) {
                holder.priceView.setText("");
            } else {
                holder.priceView.setText(deposits.get(position).getSymbol()
                        + " " + deposits.get(position).getPrice());
            }
            // A new listener is made on each bind, holding the position the row has now.
            holder.itemView.setOnClickListener(new DepositSelectListener(this, position));
        }
        return view;
    }

    /**
     * Cached views for one row, kept in the row's tag.
     */
    public class DepositViewHolder {
        TextView nameView;
        TextView priceView;
        View itemView;
    }

}
