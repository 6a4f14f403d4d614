/*
 * Lists areas by city name and shows a check icon only on selected entries. getView reuses row
 * views through a ViewHolder held in the tag. It shows or removes the checkbox based on each
 * model's isSelected flag. setList only replaces the list; the display changes once
 * notifyDataSetChanged is called.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ProvincesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择的适配器
 */
public class ProvinceAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial empty list with its argument; a null argument makes
     * getCount throw NullPointerException.
     */
    private List<ProvincesModel> provinces = new ArrayList<ProvincesModel>();
    private Context context;
    private LayoutInflater inflater;

    public ProvinceAdapter(Context context, List<ProvincesModel> provinces) {
        this.context = context;
        this.provinces = provinces;
        // The inflater is created once here rather than on every getView.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row root's layout attributes are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.activity_change_area_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.province_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.province_checkbox_icon);
            // 把holder绑定到convertView上
            convertView.setTag(holder);
        } else {
            // 通过convertView中的tag把holder找回
            holder = (ViewHolder) convertView.getTag();
        }
        // 绑定数据
        ProvincesModel provincesModel = provinces.get(position);
        holder.nameView.setText(provinces.get(position).getCity());
        // Both branches set visibility so recycled rows never keep the previous row's state; GONE
        // also frees the checkbox's space for the name.
        if (provincesModel.isSelected() == true) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    // 函数：对原始数据进行更新
    public void setList(List<ProvincesModel> provinces) {
        this.provinces = provinces;
    }

    private class ViewHolder {
        TextView nameView;
        CheckBox checkBox;
    }
}
