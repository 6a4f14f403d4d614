/*
 * Lists clock types with name, formatted price and duration in minutes, plus a checkbox that
 * mirrors each bean's check_state. Selection is held in two places, selectedIndex and the beans'
 * flags, which ClockTypeClickListener keeps in step when a row is clicked. getView only reads the
 * flags; the click handler changes them and calls notifyDataSetChanged.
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
import com.valdatro.handneartech.bean.ClockTypeBean;
import com.valdatro.handneartech.utils.StringUtils;

import java.util.ArrayList;

/**
 * 钟钟选择适配器
 */
public class ClockTypeSelectAdapter extends BaseAdapter {
    private Activity activity;
    ArrayList<ClockTypeBean> clockTypes;
    /**
     * -1 means no row is selected; ClockTypeClickListener compares this value with the clicked
     * position to decide whether to clear or select.
     */
    int selectedIndex = -1;

    public int getmSelectedIndex() {
        return selectedIndex;
    }

    public void setmSelectedIndex(int mSelectedIndex) {
        this.selectedIndex = mSelectedIndex;
    }

    /**
     * The list is kept by reference, so the click handler's flag changes act on the caller's
     * beans.
     */
    public ClockTypeSelectAdapter(ArrayList<ClockTypeBean> datas, Activity activity) {
        clockTypes = datas;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return clockTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return clockTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are looked up once per inflation and cached in the tag; recycled rows reuse them.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.listview_clocktype_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.priceView = (TextView) view.findViewById(R.id.tv_price);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.checkBox = (CheckBox) view.findViewById(R.id.img_select);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameView.setText(clockTypes.get(i).getName());
        // The price is passed into the money_fomat string resource through
        // StringUtils.getStringForHtml.
        holder.priceView.setText(StringUtils.getStringForHtml(R.string.money_fomat,clockTypes.get(i).getPrice()));
        holder.timeView.setText(clockTypes.get(i)
                                .getTime() + "分钟");
        // The checked state is set from the bean on every bind so recycled rows do not keep the
        // previous row's check.
        holder.checkBox.setChecked(clockTypes.get(i)
                                .isCheck_state());

        // The whole row handles clicks, not just the checkbox; a new listener on each bind
        // captures this row's index.
        view.setOnClickListener(new ClockTypeClickListener(this, i));
        return view;
    }

    class ViewHolder {
        private TextView nameView;
        private TextView priceView;
        private TextView timeView;
        private CheckBox checkBox;
    }
}
