/*
 * Shows a list of PrintItemBean titles and adds a left-hand icon for two ids. Each getView
 * inflates a fresh row and overwrites convertView. It then sets the title and, for id 1 or id 3, a
 * phone or password icon.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.PrintItemBean;

import java.util.ArrayList;

public class CheckTypeAdapter extends BaseAdapter {

    private ArrayList<PrintItemBean> items;
    private Activity activity;

    public CheckTypeAdapter(ArrayList<PrintItemBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads the list passed to the constructor, so the caller's later changes to it show up
        // once the adapter is notified.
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
        // Passing parent with attachToRoot false applies the row's layout params for the list
        // while leaving attachment to the list itself.
        convertView = LayoutInflater.from(activity).inflate(R.layout.check_type_item, parent, false);
        TextView typeName = (TextView) convertView.findViewById(R.id.type_name_tv_id);
        typeName.setText(items.get(position).getTitle());
        // Ids other than 1 and 3 get no icon; since a new view is inflated every time, no stale
        // icon carries over.
        if (items.get(position).getId() == 1) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.auth_phone);
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            typeName.setCompoundDrawables(drawable, null, null, null);
        } else if (items.get(position).getId() == 3) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.auth_password);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            typeName.setCompoundDrawables(drawable, null, null, null);
        }
        return convertView;
    }
}
