/*
 * Backs a grid of selectable filter tips built from ZoneFilterBean items, each cell showing the
 * bean's name and styled by the bean's own checked flag. Selection lives in the beans, not the
 * adapter: FilterItemClickListener clears every flag, marks the tapped bean, refreshes, then
 * reports the position to the listener set through setCunstomOnItemClickLintener. setDefalCheck
 * marks beans by id for a starting selection.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ZoneFilterBean;

import java.util.List;

public class FilterGridAdapter extends BaseAdapter {

    /**
     * Package-visible so FilterItemClickListener can change the checked flags in place; getList
     * returns this same list.
     */
    List<ZoneFilterBean> datas;
    private LayoutInflater inflater;
    private final Context context;
    OnItemClickListener listener;

    public FilterGridAdapter(Context context, List<ZoneFilterBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 1、getCount的话，他就是你有几条的子项就是几，这里和listview没有什么区别
     */
    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid asks getView for none.
        return datas == null ? 0 : datas.size();
    }

    /**
     * item的对象
     */
    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    public List<ZoneFilterBean> getList() {
        return datas;
    }

    //listview 获得id的一种方式
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipViewHolder tipViewHolder;
        // Each cell is inflated once and then reused; the holder stored in the tag keeps the
        // looked-up child views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_item_tip_chose_tech_level, null);
            tipViewHolder = new TipViewHolder(convertView);
            convertView.setTag(tipViewHolder);
        } else {
            tipViewHolder = (TipViewHolder) convertView.getTag();
        }
        ZoneFilterBean bean = datas.get(position);
        if (bean != null) {
            tipViewHolder.tipText.setText(bean.getName());
            // The check icon is hidden on every bind here, so checked state shows only through the
            // background and text color below.
            tipViewHolder.checkedIcon.setVisibility(View.INVISIBLE);
        }

        if (bean.isChecked()) {
            tipViewHolder.parentLayout.setBackgroundResource(R.drawable.order_checkbox_on);
            tipViewHolder.tipText.setTextColor(context.getResources().getColor(R.color.order_item_blue_color));

        } else {
            tipViewHolder.parentLayout.setBackgroundResource(R.drawable.order_checkbox_off);
            tipViewHolder.tipText.setTextColor(context.getResources().getColor(R.color.gray_font_color));
        }

        // A new listener is attached on every bind because a recycled view must report the
        // position it now shows.
        convertView.setOnClickListener(new FilterItemClickListener(FilterGridAdapter.this, position));

        return convertView;
    }


    public interface OnItemClickListener {
        void onItemclick(int position);
    }

    /**
     * Sets the flag on every bean whose id matches and leaves all other flags as they are, so it
     * adds to any existing selection; e.g. ids 3,5,3 with id 3 checks the first and third.
     */
    public void setDefalCheck(int id) {

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getId() == id) {
                datas.get(i).setChecked(true);

            }
        }
        notifyDataSetChanged();

    }

    public void setCunstomOnItemClickLintener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class TipViewHolder {
        public TextView tipText;
        public final ImageView checkedIcon;
        public final RelativeLayout parentLayout;
        public final View root;
        public TipViewHolder(View convertView) {
            super();
            this.tipText = (TextView) convertView.findViewById(R.id.tv_tips);
            this.checkedIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
            this.parentLayout = (RelativeLayout) convertView.findViewById(R.id.ll_parent);
            this.root  = convertView;
        }

    }
}
