/*
 * List adapter that shows printable items, each with a title and a check box set from the bean's
 * isCheck flag. It keeps a view holder in the row's tag, so recycled rows skip view lookups.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.PrintItemBean;

import java.util.ArrayList;

public class PrintItemAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Starts empty, so the no-argument constructor gives an adapter with zero rows; the other
     * constructor replaces it with the caller's list.
     */
    private ArrayList<PrintItemBean> list = new ArrayList<>();

    /**
     * With this constructor the activity stays null and the list stays empty.
     */
    public PrintItemAdapter() {
    }

    public PrintItemAdapter(ArrayList<PrintItemBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row take its layout params from
            // the layout file without adding it to the parent here.
            convertView = LayoutInflater.from(activity).inflate(R.layout.print_list_item, parent, false);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_print_id);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_print_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleText.setText(list.get(position).getTitle());
        // The check box is set from the bean on each bind; toggling it in the UI is not written
        // back to the bean by this adapter.
        holder.checkBox.setChecked(list.get(position).getIsCheck());
        return convertView;
    }

    public class ViewHolder {
        TextView titleText;
        CheckBox checkBox;
    }
}
