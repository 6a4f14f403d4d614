/*
 * List adapter that shows one row per PrintItemBean with just its title, inflating a new row from
 * the activity on every getView call without reusing convertView.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.PrintItemBean;

import java.util.ArrayList;

public class PrintSelectAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Must not be null, since getCount calls size on it directly.
     */
    private ArrayList<PrintItemBean> list;


    public PrintSelectAdapter(ArrayList<PrintItemBean> list, Activity activity) {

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
        // The parent is passed with attachToRoot false so the layout params from
        // print_select_layout2 apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.print_select_layout2, parent, false);
        TextView name_id= (TextView) view.findViewById(R.id.print_name_id);
        name_id.setText(list.get(position).getTitle());
        return view;
    }


}
